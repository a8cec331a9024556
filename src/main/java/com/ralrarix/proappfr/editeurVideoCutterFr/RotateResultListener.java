package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class RotateResultListener implements OutputResultListener {
	RotateResultListener(VideoChooser activity, VideoModel video, int seconds) { }
	@Override public void onResult(String outputPath, int option) { }
}
