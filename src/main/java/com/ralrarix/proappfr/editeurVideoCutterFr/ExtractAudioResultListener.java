/*
 * Builds an ffmpeg command that drops the video stream (-vn) and encodes the whole file's sound
 * with libmp3lame, then starts it through the VideoChooser.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

/** Saves the sound as MP3 at the chosen bitrate (kbit/s). */
class ExtractAudioResultListener implements OutputResultListener {
	private final VideoChooser activity;
	private final VideoModel video;
	private final int seconds;

	ExtractAudioResultListener(VideoChooser activity, VideoModel video, int seconds) {
		this.activity = activity;
		this.video = video;
		this.seconds = seconds;
	}

	@Override
	public void onResult(String outputPath, int option) {
		// The bitrate is option followed by k, so 128 becomes -b:a 128k.
		String[] command = { "-y", "-i", video.getPath(), "-vn", "-c:a", "libmp3lame", "-b:a", option + "k",
				outputPath };
		activity.startProcess(command, video.getPath(), outputPath, seconds, 3);
	}
}
