package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.DialogInterface;

// SKELETON: to be written (processing area)
class StopConfirmListener implements DialogInterface.OnClickListener {
	StopConfirmListener(ProcessActivity activity) { }
	@Override public void onClick(DialogInterface dialog, int which) { }
}
