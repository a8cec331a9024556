package com.ralrarix.proappfr.editeurVideoCutterFr;

/**
 * What VideoOutputDialog and MergeDialog hand on when the user confirms: the full output path
 * (folder, name and extension) and the chosen option of the dialog's type.
 */
interface OutputResultListener {
	void onResult(String outputPath, int option);
}
