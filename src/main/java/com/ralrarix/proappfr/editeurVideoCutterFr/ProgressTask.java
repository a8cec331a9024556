package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class ProgressTask implements Runnable {
	ProgressTask(TrimActivity activity) { }
	@Override public void run() { }
}
