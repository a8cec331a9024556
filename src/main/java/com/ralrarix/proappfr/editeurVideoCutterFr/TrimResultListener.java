package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class TrimResultListener implements OutputResultListener {
	TrimResultListener(TrimActivity activity) { }
	@Override public void onResult(String outputPath, int option) { }
}
