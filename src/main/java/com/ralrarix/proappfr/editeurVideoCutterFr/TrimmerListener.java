package com.ralrarix.proappfr.editeurVideoCutterFr;

/**
 * Applies a dragged handle of the trimmer bar to the selection and shows the video there.
 */
class TrimmerListener {
	final TrimActivity activity;

	TrimmerListener(TrimActivity activity) {
		this.activity = activity;
	}

	void onStartChanged(long position) {
		activity.startPosition = position;
		activity.videoView.seekTo((int) position);
	}

	void onEndChanged(long position) {
		activity.endPosition = position;
		activity.videoView.seekTo((int) position);
	}
}
