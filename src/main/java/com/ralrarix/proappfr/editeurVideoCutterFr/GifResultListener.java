package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class GifResultListener implements OutputResultListener {
	GifResultListener(TrimActivity activity) { }
	@Override public void onResult(String outputPath, int option) { }
}
