package com.ralrarix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// SKELETON: to be written (processing area)
public class ProgressWheel extends View {
	public ProgressWheel(Context context, AttributeSet attrs) { super(context, attrs); }
}
