package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.view.View;

// SKELETON: to be written
class PlayClickListener implements View.OnClickListener {
	PlayClickListener(TrimActivity activity) { }
	@Override public void onClick(View v) { }
}
