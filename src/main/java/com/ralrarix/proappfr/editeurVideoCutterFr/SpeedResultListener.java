package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class SpeedResultListener implements OutputResultListener {
	SpeedResultListener(VideoChooser activity, int seconds, VideoModel video) { }
	@Override public void onResult(String outputPath, int option) { }
}
