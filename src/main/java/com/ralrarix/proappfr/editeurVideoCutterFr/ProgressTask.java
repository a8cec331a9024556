/*
 * A Runnable wrapper around TrimActivity.updateProgress; each run makes one call.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

class ProgressTask implements Runnable {
	final TrimActivity activity;

	ProgressTask(TrimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateProgress();
	}
}
