/*
 * A VideoView that sizes itself to the largest rectangle that fits the space its parent offers
 * while keeping the aspect ratio of the dimensions last given to setVideoDimensions; until those
 * are positive it measures like a plain VideoView.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
	
	private int videoWidth,videoHeight;

	public CustomVideoView(Context context) {
        super(context);
    }

	public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	/**
	 * The new size takes effect at the next measure pass.
	 */
	public void setVideoDimensions(int width,int height){
		videoWidth = width;
		videoHeight = height;
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	 // getDefaultSize yields the parent's size for EXACTLY or AT_MOST specs and falls back to
    	 // the video size only when the spec is UNSPECIFIED.
    	 int width = getDefaultSize(videoWidth, widthMeasureSpec);
    	    int height = getDefaultSize(videoHeight, heightMeasureSpec);
    	    // Keep the video's aspect ratio inside the available space
    	    if ( videoWidth > 0 && videoHeight > 0 ) {
    	        // The sides are compared by cross-multiplying, with no floats. For a 1920x1080
    	        // video in a 1080x1920 space, 1920*1920 > 1080*1080, so height becomes
    	        // 1080*1080/1920 = 607 after integer truncation.
    	        if ( videoWidth * height  > width * videoHeight ) {
    	            height = width * videoHeight / videoWidth;
    	        } else if ( videoWidth * height  < width * videoHeight ) {
    	            width = height * videoWidth / videoHeight;
    	        }
    	    }
    	    setMeasuredDimension(width, height);
    }
}
