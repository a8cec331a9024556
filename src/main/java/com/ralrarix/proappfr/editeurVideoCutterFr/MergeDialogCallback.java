package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class MergeDialogCallback implements OutputResultListener {
	MergeDialogCallback(MergeActivity activity) { }
	@Override public void onResult(String outputPath, int option) { }
}
