/*
 * Handles the positive button of the new-folder dialog. The trimmed name is checked and the folder
 * is created under the chooser's currentDir; on success the chooser reloads and the dialog closes.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ralrarix.utils.MediaUtils;

import java.io.File;

/** The new-folder dialog's OK: makes the folder in the one shown; else the dialog stays. */
class NewFolderClickListener implements View.OnClickListener {
	private final FolderChooser chooser;
	private final EditText edit;
	private final AlertDialog dialog;

	NewFolderClickListener(FolderChooser chooser, EditText edit, AlertDialog dialog) {
		this.chooser = chooser;
		this.edit = edit;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String name = edit.getText().toString().trim();
		// A blank or spaces-only name shows a message and keeps the dialog open.
		if (name.length() == 0) {
			MediaUtils.showToast(chooser, chooser.getString(R.string.msg_empty_folder_name));
		} else if (new File(chooser.currentDir, name).mkdir()) {
			chooser.loadFiles();
			dialog.dismiss();
		} else {
			MediaUtils.showToast(chooser, chooser.getString(R.string.msg_error_create_folder));
		}
	}
}
