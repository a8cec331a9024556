/*
 * Loads video thumbnails into ImageViews off the main thread and copes with views that are reused.
 * loadThumbnail puts a placeholder AsyncThumbnailDrawable, pointing at a new ThumbnailTask, into
 * the view and then runs the task. A later request for a different url cancels the old task.
 */
package com.ralrarix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ralrarix.proappfr.editeurVideoCutterFr.R;

public class ThumbnailLoader {
	public static Bitmap createThumbnail(String url) {
		return ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MICRO_KIND);
	}
	
	/**
	 * url must not be null when the view already has a task, because equals is called on it.
	 */
	public static boolean shouldLoadThumbnail(String url, ImageView imageView) {
		ThumbnailTask task = getThumbnailTask(imageView);
		if (task != null) {
			if (url.equals(task.url)) {
				// The same video is already being loaded.
				return false;
			}
			else {
				// Cancel previous task
				task.cancel(true);
			}
		}
		
		// No task associated with the ImageView, or an existing task was
		// cancelled
		return true;
	}
	
	/**
	 * Returns null when the view is null, shows a different drawable, or its task has been
	 * garbage-collected.
	 */
	static ThumbnailTask getThumbnailTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncThumbnailDrawable) {
				AsyncThumbnailDrawable asyncDrawable = (AsyncThumbnailDrawable)drawable;
				return asyncDrawable.getTask();
			}
		}
		
		return null;
	}
	
	public void loadThumbnail(Context context, String url, ImageView imageView) {
		if (shouldLoadThumbnail(url, imageView)) {
			ThumbnailTask task = new ThumbnailTask(this, imageView);
			task.url = url;
			AsyncThumbnailDrawable asyncDrawable = new AsyncThumbnailDrawable(context.getResources(), BitmapFactory.decodeResource(
				context.getResources(), R.drawable.ic_empty_video), task);
			
			// The drawable is set before execute, so the view is tied to this task before the task
			// can finish.
			imageView.setImageDrawable(asyncDrawable);
			task.execute(url);
		}
	}
}
