package com.ralrarix.proappfr.editeurVideoCutterFr;

import com.mobeta.android.dslv.DragSortListView;

// SKELETON: to be written (merge area)
class VideoDropListener implements DragSortListView.DropListener {
	VideoDropListener(MergeActivity activity) { }
	@Override public void drop(int from, int to) { }
}
