package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.view.View;
import android.widget.AdapterView;

// SKELETON: to be written (merge area)
class VideoItemClickListener implements AdapterView.OnItemClickListener {
	VideoItemClickListener(MergeActivity activity) { }
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }
}
