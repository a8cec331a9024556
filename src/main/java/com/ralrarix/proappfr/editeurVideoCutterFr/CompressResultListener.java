package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class CompressResultListener implements OutputResultListener {
	CompressResultListener(VideoChooser activity, VideoModel video, int seconds) { }
	@Override public void onResult(String outputPath, int option) { }
}
