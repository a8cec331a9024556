/*
 * Builds ffmpeg arguments from the TrimActivity's selection and hands them to startProcess.
 * Placing -ss before -i seeks the input to the selection start, and -t limits the output to the
 * selection length.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

/**
 * Extracts the selection's sound as an MP3 of option kbit/s.
 */
class AudioResultListener implements OutputResultListener {
	final TrimActivity activity;

	AudioResultListener(TrimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String outputPath, int option) {
		float seconds = activity.getSelectionSeconds();
		String[] args = {"-y", "-ss", "" + activity.getStartSeconds(), "-i", activity.videoPath,
				"-t", "" + seconds, "-vn", "-c:a", "libmp3lame", "-b:a", option + "k", outputPath};
		// The length is passed as whole seconds, truncated, so 4.8 becomes 4.
		activity.startProcess(args, activity.videoPath, outputPath, (int) seconds, 3);
	}
}
