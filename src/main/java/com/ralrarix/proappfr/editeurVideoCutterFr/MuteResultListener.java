/*
 * Builds an ffmpeg command that leaves out the sound (-an) and copies the video stream without
 * re-encoding, then starts it through the VideoChooser with the stored duration.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

/** Saves the video without its sound. */
class MuteResultListener implements OutputResultListener {
	private final VideoChooser activity;
	private final VideoModel video;
	private final int seconds;

	MuteResultListener(VideoChooser activity, VideoModel video, int seconds) {
		this.activity = activity;
		this.video = video;
		this.seconds = seconds;
	}

	@Override
	public void onResult(String outputPath, int option) {
		String[] command = { "-y", "-i", video.getPath(), "-an", "-c:v", "copy", outputPath };
		activity.startProcess(command, video.getPath(), outputPath, seconds, 2);
	}
}
