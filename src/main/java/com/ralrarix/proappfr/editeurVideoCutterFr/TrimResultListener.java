package com.ralrarix.proappfr.editeurVideoCutterFr;

/**
 * Cuts the selection out of the video, re-encoded so the range is exact.
 */
class TrimResultListener implements OutputResultListener {
	final TrimActivity activity;

	TrimResultListener(TrimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String outputPath, int option) {
		float seconds = activity.getSelectionSeconds();
		String[] args = {"-y", "-ss", "" + activity.getStartSeconds(), "-i", activity.videoPath,
				"-t", "" + seconds, "-c:v", "libx264", "-c:a", "aac", outputPath};
		activity.startProcess(args, activity.videoPath, outputPath, (int) seconds, 0);
	}
}
