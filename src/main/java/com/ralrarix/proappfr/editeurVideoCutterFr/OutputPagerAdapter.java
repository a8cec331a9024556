package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

// SKELETON: to be written (output area)
class OutputPagerAdapter extends FragmentPagerAdapter {
	OutputPagerAdapter(OutputActivity activity, FragmentManager fm) { super(fm); }
	@Override public Fragment getItem(int position) { return null; }
	@Override public int getCount() { return 0; }
}
