package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner (stubs/, see README): a small labelled box with the
 * members that BaseActivity and MediaUtils call. No network, no ad.
 */
public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.DKGRAY);
		setText("Ad");
	}

	public void loadAd(AdRequest request) {
		setText("Ad (stand-in)");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
