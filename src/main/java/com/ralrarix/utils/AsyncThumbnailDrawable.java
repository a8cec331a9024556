/*
 * A placeholder bitmap drawable that also holds a weak reference to the ThumbnailTask loading the
 * real image, so a view's current drawable shows which load it is waiting for.
 */
package com.ralrarix.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncThumbnailDrawable extends BitmapDrawable {
	private final WeakReference<ThumbnailTask> taskRef;
	
	public AsyncThumbnailDrawable(Resources res, Bitmap bitmap,
	ThumbnailTask thumbnailTask) {
		super(res, bitmap);
		taskRef = new WeakReference<ThumbnailTask>(thumbnailTask);
	}
	
	public ThumbnailTask getTask() {
		return taskRef.get();
	}
}
