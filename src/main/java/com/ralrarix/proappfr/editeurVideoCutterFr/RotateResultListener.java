/*
 * Maps the chosen angle to an ffmpeg video filter, re-encodes with libx264 while copying the
 * sound, then starts the job through the VideoChooser.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

/** Turns the video by the chosen angle (degrees clockwise). */
class RotateResultListener implements OutputResultListener {
	private final VideoChooser activity;
	private final VideoModel video;
	private final int seconds;

	RotateResultListener(VideoChooser activity, VideoModel video, int seconds) {
		this.activity = activity;
		this.video = video;
		this.seconds = seconds;
	}

	@Override
	public void onResult(String outputPath, int option) {
		// 90 turns clockwise and 180 flips both ways; any other value, such as 270, turns
		// counter-clockwise.
		String filter = option == 90 ? "transpose=1" : option == 180 ? "hflip,vflip" : "transpose=2";
		String[] command = { "-y", "-i", video.getPath(), "-vf", filter, "-c:v", "libx264", "-c:a", "copy",
				outputPath };
		activity.startProcess(command, video.getPath(), outputPath, seconds, 4);
	}
}
