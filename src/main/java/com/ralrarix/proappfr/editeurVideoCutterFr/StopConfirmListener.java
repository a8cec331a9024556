package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.DialogInterface;

/**
 * Yes of the stop dialog: stops the job (the service deletes the partial output) and returns to
 * the menu.
 */
class StopConfirmListener implements DialogInterface.OnClickListener {
	final ProcessActivity activity;
	
	StopConfirmListener(ProcessActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.stopEditorService();
		activity.goToMenu();
	}
}
