package com.ralrarix.proappfr.editeurVideoCutterFr;

/** Reloads the chooser's list with its current query and sort order. */
class QueryTask implements Runnable {
	private final VideoChooser chooser;

	QueryTask(VideoChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public void run() {
		chooser.loadVideos(chooser.query, chooser.sortOrder);
	}
}
