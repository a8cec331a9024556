package com.ralrarix.proappfr.editeurVideoCutterFr;

import com.mobeta.android.dslv.DragSortListView;

// SKELETON: to be written (merge area)
class VideoRemoveListener implements DragSortListView.RemoveListener {
	VideoRemoveListener(MergeActivity activity) { }
	@Override public void remove(int which) { }
}
