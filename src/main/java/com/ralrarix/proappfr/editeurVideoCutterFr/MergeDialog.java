package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.support.v4.app.DialogFragment;

// SKELETON: to be written (single-video tools area)
public class MergeDialog extends DialogFragment {
	public static MergeDialog newInstance() { return new MergeDialog(); }
	public static MergeDialog newInstance(String folder, String name, String extension, int type) { return new MergeDialog(); }
	public void setOnResultListener(OutputResultListener listener) { }
	public void setOnConfirmListener(OutputResultListener listener) { }
}
