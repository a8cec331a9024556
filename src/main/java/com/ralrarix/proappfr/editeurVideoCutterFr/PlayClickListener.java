package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.view.View;

/**
 * Pauses a playing video; otherwise plays it, from the selection start when the play head is
 * outside the selection.
 */
class PlayClickListener implements View.OnClickListener {
	final TrimActivity activity;

	PlayClickListener(TrimActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.videoView.isPlaying()) {
			activity.pauseVideo();
			return;
		}
		int position = activity.getCurrentPosition();
		if (position < activity.startPosition || position >= activity.endPosition) {
			activity.videoView.seekTo((int) activity.startPosition);
		}
		activity.videoView.start();
		activity.updatePlayButton(true);
	}
}
