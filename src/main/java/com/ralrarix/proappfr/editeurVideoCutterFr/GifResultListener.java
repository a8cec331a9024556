package com.ralrarix.proappfr.editeurVideoCutterFr;

/**
 * Converts the selection to a GIF at 10 frames a second, option pixels wide.
 */
class GifResultListener implements OutputResultListener {
	final TrimActivity activity;

	GifResultListener(TrimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String outputPath, int option) {
		float seconds = activity.getSelectionSeconds();
		String[] args = {"-y", "-ss", "" + activity.getStartSeconds(), "-i", activity.videoPath,
				"-t", "" + seconds, "-vf", "fps=10,scale=" + option + ":-1", outputPath};
		activity.startProcess(args, activity.videoPath, outputPath, (int) seconds, 6);
	}
}
