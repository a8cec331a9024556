package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class AudioResultListener implements OutputResultListener {
	AudioResultListener(TrimActivity activity) { }
	@Override public void onResult(String outputPath, int option) { }
}
