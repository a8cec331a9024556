/*
 * Builds an ffmpeg re-encode command for one chosen video once the output dialog is confirmed,
 * then starts it through the VideoChooser with the duration given at construction.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

/** Re-encodes the video smaller, at the chosen height. */
class CompressResultListener implements OutputResultListener {
	private final VideoChooser activity;
	private final VideoModel video;
	private final int seconds;

	CompressResultListener(VideoChooser activity, VideoModel video, int seconds) {
		this.activity = activity;
		this.video = video;
		this.seconds = seconds;
	}

	@Override
	public void onResult(String outputPath, int option) {
		// scale=-2:option sets the height to option and keeps the aspect ratio with an even width,
		// so 480 gives a 480-pixel-high output; the sound is copied unchanged.
		String[] command = { "-y", "-i", video.getPath(), "-vf", "scale=-2:" + option, "-c:v", "libx264",
				"-crf", "28", "-c:a", "copy", outputPath };
		activity.startProcess(command, video.getPath(), outputPath, seconds, 8);
	}
}
