/*
 * A lazily created singleton that loads two native libraries and passes ffmpeg-style argument
 * arrays to a native runner, which returns whether the run succeeded.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

public final class FFmpegWrapper {

    private static FFmpegWrapper instance = null;

    static{
        System.loadLibrary("mp3lame");
        System.loadLibrary("cutter");
    }

    private native boolean run(String[] commandArray);

    private FFmpegWrapper(){
    }


    public static FFmpegWrapper getInstance(){
        if(instance == null){
            instance = new FFmpegWrapper();
        }
        return instance;
    }

    public boolean execute(String[] cmd){
        String[] updatedCmd = new String[cmd.length + 1];
        // Prepends a program name as the first argument, as a command-line entry point expects, so
        // {"-i","a.mp4"} becomes {"ffmpeg","-i","a.mp4"}.
        updatedCmd[0] = "ffmpeg";
        System.arraycopy(cmd, 0, updatedCmd, 1, cmd.length);
        return run(updatedCmd);
    }
}
