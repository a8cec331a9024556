package com.ralrarix.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ThumbnailTask extends AsyncTask {
	private final WeakReference<ImageView> viewRef;
	final ThumbnailLoader loader;
	/**
	 * Set when the load is queued, and again on the background thread in loadBitmap.
	 */
	String url = "";
	
	public ThumbnailTask(ThumbnailLoader loader, ImageView imageView) {
		super();
		this.loader = loader;
		viewRef = new WeakReference<ImageView>(imageView);
	}
	
	@Override protected Object doInBackground(Object ... params) {
		return loadBitmap((String)params[0]);
	}
	
	protected Bitmap loadBitmap(String ... strings) {
		url = strings[0];
		return ThumbnailLoader.createThumbnail(url);
	}
	
	@Override protected void onPostExecute(Object result) {
		showBitmap((Bitmap)result);
	}
	
	/**
	 * A cancelled task or a collected view shows nothing. The bitmap is set only if the view still
	 * points to this task, so a recycled view keeps its newer thumbnail.
	 */
	protected void showBitmap(Bitmap bitmap) {
		
		if (isCancelled()) {
			bitmap = null;
		}
		
		if (viewRef != null && bitmap != null) {
			final ImageView imageView = viewRef.get();
			
			ThumbnailTask thumbnailTask = ThumbnailLoader.getThumbnailTask(imageView);
			
			// Change bitmap only if this task is still associated with it
			if(this == thumbnailTask) {
				if(imageView != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}
	}
}
