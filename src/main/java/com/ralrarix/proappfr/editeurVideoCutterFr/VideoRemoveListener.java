/*
 * Takes the flung row out of MergeActivity.videoList, then refreshes the adapter and updates the
 * activity's empty state, which then sees the new size.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import com.mobeta.android.dslv.DragSortListView;

/** Takes a flung video out of the merge list. */
class VideoRemoveListener implements DragSortListView.RemoveListener {
	private final MergeActivity activity;

	VideoRemoveListener(MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void remove(int which) {
		activity.videoList.remove(which);
		activity.adapter.notifyDataSetChanged();
		activity.updateEmptyState();
	}
}
