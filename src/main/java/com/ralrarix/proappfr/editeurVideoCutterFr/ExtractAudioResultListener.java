package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class ExtractAudioResultListener implements OutputResultListener {
	ExtractAudioResultListener(VideoChooser activity, VideoModel video, int seconds) { }
	@Override public void onResult(String outputPath, int option) { }
}
