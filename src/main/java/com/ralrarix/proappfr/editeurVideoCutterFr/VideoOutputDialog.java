package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.support.v4.app.DialogFragment;

// SKELETON: to be written (single-video tools area)
public class VideoOutputDialog extends DialogFragment {
	public static VideoOutputDialog newInstance() { return new VideoOutputDialog(); }
	public static VideoOutputDialog newInstance(String folder, String name, String extension, int type) { return new VideoOutputDialog(); }
	public void setOnResultListener(OutputResultListener listener) { }
}
