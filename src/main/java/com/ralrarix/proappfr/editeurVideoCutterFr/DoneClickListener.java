/*
 * Handles the chooser's done button by copying the picked list into an Intent extra. When the
 * chooser was opened for a result, it returns that Intent and closes; otherwise it opens the merge
 * screen with it.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/** Hands the picked videos back to the caller (returnResult) or on to MergeActivity. */
class DoneClickListener implements View.OnClickListener {
	private final VideoChooser chooser;

	DoneClickListener(VideoChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public void onClick(View v) {
		Intent intent = chooser.returnResult ? new Intent() : new Intent(chooser, MergeActivity.class);
		// The extra gets a new ArrayList built from videoList rather than videoList itself.
		intent.putParcelableArrayListExtra("com.ralrarix.proappfr.editeurVideoCutterFr.videoList", new ArrayList(chooser.videoList));

		if (chooser.returnResult) {
			chooser.setResult(Activity.RESULT_OK, intent);
			chooser.finish();
		} else {
			chooser.startActivity(intent);
		}
	}
}
