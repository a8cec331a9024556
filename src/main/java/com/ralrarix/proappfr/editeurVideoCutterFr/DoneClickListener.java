package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.view.View;

// SKELETON: to be written
class DoneClickListener implements View.OnClickListener {
	DoneClickListener(VideoChooser chooser) { }
	@Override public void onClick(View v) { }
}
