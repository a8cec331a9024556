/*
 * Plays a merge-list video on tap: the tapped position indexes MergeActivity.videoList directly,
 * so rows must stay in list order, and the entry's path goes to StorageDirectory.playOutput.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.view.View;
import android.widget.AdapterView;

/** Plays the tapped video of the merge list. */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
	private final MergeActivity activity;

	VideoItemClickListener(MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StorageDirectory.playOutput(activity, activity.videoList.get(position).getPath());
	}
}
