/*
 * Two-page screen for browsing outputs. onCreate builds a fragment and a StorageDirectory settings
 * object for each page, then gives this activity to the ViewPager's page-change listener and
 * adapter. Up closes the screen.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

public class OutputActivity extends BaseActivity {

	OutputFragment firstPageFragment = null;
	OutputFragment secondPageFragment = null;
	StorageDirectory firstPageSettings = null;
	StorageDirectory secondPageSettings = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_output);
		setupActionBar();
		// Zero elevation removes the action bar's shadow above the pager.
		getSupportActionBar().setElevation(0f);
		// These four fields are filled before the listener and adapter that receive this activity
		// are attached.
		firstPageFragment = OutputFragment.firstPage();
		secondPageFragment = OutputFragment.secondPage();
		firstPageSettings = StorageDirectory.getFirstSettings();
		secondPageSettings = StorageDirectory.getSecondSettings();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnPageChangeListener(new OutputPageChangeListener(this));
		pager.setAdapter(new OutputPagerAdapter(this, getSupportFragmentManager()));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);	
			break;
		}
		return result;
	}
}
