package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class EffectResultListener implements OutputResultListener {
	EffectResultListener(VideoChooser activity, VideoModel video, int seconds) { }
	@Override public void onResult(String outputPath, int option) { }
}
