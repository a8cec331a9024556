/*
 * Serves the two fragments kept on the OutputActivity: position 0 gets the first page and any
 * other position the second. Each page is titled from the activity's matching StorageDirectory
 * titleId.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The output browser's two pages and their titles. */
class OutputPagerAdapter extends FragmentPagerAdapter {
	private final OutputActivity activity;

	OutputPagerAdapter(OutputActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return position == 0 ? activity.firstPageFragment : activity.secondPageFragment;
	}

	@Override
	public int getCount() {
		// The count is fixed at two, to match the position-0-or-else choice in getItem and
		// getPageTitle.
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		StorageDirectory settings = position == 0 ? activity.firstPageSettings : activity.secondPageSettings;
		return activity.getString(settings.titleId);
	}
}
