/*
 * Shared base for the app's screens: it turns on the action bar's up button, sets its title,
 * launches ProcessActivity with a command and file details as extras, and manages an optional
 * banner ad. Each call to setContentView(int) looks up a view with id adView in the new layout and
 * loads an ad into it if one exists. The lifecycle overrides then pause, resume and destroy that
 * same view, so subclasses must inflate through setContentView(int) for the ad to be tracked.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralrarix.utils.MediaUtils;
import com.google.android.gms.ads.AdView;

/**
 * A common {@link Activity}, holds common properties.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Stays null when the current layout has no adView, which is why every lifecycle method checks
     * it first.
     */
    private AdView adView;

    public void setupActionBar() {
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    public void setActionBarTitle(String title) {
    	getSupportActionBar().setTitle(title);
    }
    
    /**
     * Packs the command, input and output paths, duration and edit type as extras; the receiving
     * activity must read them under these exact keys.
     */
    protected void startProcess(String[] command, String iFile, String oFile, int duration, int editType) {
		// Start the new Activity and pass Command and extra information as
		// input.
		Intent intent = new Intent(this, ProcessActivity.class);
		intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.extra_comm", command);
		intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.iFile", iFile);
		intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.oFile", oFile);
		intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.duration", duration);
		intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", editType);
		
		startActivity(intent);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes only after the activity has resumed, while pause and destroy act on the
        // ad before calling super.
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        // Looked up again on every call, so a later setContentView replaces the tracked ad view,
        // or clears it to null.
        adView = (AdView) findViewById(R.id.adView);
        if (adView != null) {
            MediaUtils.loadAd(adView);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Sends title resources to the support action bar instead of the window title.
        setActionBarTitle(getString(titleId));
    }
}
