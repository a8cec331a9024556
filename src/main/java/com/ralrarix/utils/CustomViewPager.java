/*
 * A ViewPager that catches an IllegalArgumentException thrown by the base class's touch
 * interception, prints it, and treats the event as not intercepted.
 */
package com.ralrarix.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	public CustomViewPager(Context context) {
		super(context);
	}
	
	public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
			return super.onInterceptTouchEvent(e);
		} catch(IllegalArgumentException err) {
			err.printStackTrace();
		}
		
		// Returning false leaves the event with the child views rather than the pager.
		return false;
    }
}
