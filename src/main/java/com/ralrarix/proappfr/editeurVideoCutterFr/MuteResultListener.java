package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class MuteResultListener implements OutputResultListener {
	MuteResultListener(VideoChooser activity, VideoModel video, int seconds) { }
	@Override public void onResult(String outputPath, int option) { }
}
