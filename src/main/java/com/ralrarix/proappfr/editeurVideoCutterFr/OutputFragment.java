package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.support.v4.app.Fragment;

// SKELETON: to be written (output area)
public class OutputFragment extends Fragment {
	public static OutputFragment firstPage() { return new OutputFragment(); }
	public static OutputFragment secondPage() { return new OutputFragment(); }
}
