package com.ralrarix.proappfr.editeurVideoCutterFr;

// SKELETON: to be written
class QueryTask implements Runnable {
	QueryTask(VideoChooser chooser) { }
	@Override public void run() { }
}
