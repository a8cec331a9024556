package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.view.View;

// SKELETON: to be written (trim area)
class TrimmerBar extends View {
	TrimmerBar(Context context) { super(context); }
	void setValues(long start, long end, int duration) { }
	void setCurrentPosition(int position) { }
	void setOnTrimmerBarListener(TrimmerListener listener) { }
}
