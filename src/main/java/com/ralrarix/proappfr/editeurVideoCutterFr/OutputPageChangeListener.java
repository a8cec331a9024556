package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.support.v4.view.ViewPager;

/** Reads the shown page's list again (files may have been made since). */
class OutputPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final OutputActivity activity;

	OutputPageChangeListener(OutputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		(position == 0 ? activity.firstPageFragment : activity.secondPageFragment).loadFiles();
	}
}
