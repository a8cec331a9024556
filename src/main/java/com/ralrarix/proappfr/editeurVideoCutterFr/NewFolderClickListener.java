package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.view.View;

// SKELETON: to be written
class NewFolderClickListener implements View.OnClickListener {
	NewFolderClickListener(FolderChooser chooser, android.widget.EditText edit, android.app.AlertDialog dialog) { }
	@Override public void onClick(View v) { }
}
