package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.support.v4.view.ViewPager;

// SKELETON: to be written (output area)
class OutputPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	OutputPageChangeListener(OutputActivity activity) { }
}
