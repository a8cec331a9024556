/*
 * Reorders the merge list when a drag ends: the dragged entry is moved inside the shared
 * MergeActivity.videoList, then its adapter is told to redraw the rows.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import com.mobeta.android.dslv.DragSortListView;

/** Moves a dragged video to where it was dropped. */
class VideoDropListener implements DragSortListView.DropListener {
	private final MergeActivity activity;

	VideoDropListener(MergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void drop(int from, int to) {
		activity.videoList.add(to, activity.videoList.remove(from));
		activity.adapter.notifyDataSetChanged();
	}
}
