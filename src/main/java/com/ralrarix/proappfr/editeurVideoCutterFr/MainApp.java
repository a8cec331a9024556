/*
 * Application subclass that prepares process-wide state on startup. It forces AsyncTask's class to
 * load and configures the shared Universal Image Loader instance, with an LRU memory cache, five
 * low-priority threads and simple default display options.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Main application entry point
 */
public class MainApp extends Application {
	
	public static void initImageLoader(Context context) {
		// A third of the maximum heap: a 192 MB limit gives a 64 MB cache.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory()/3);
		
        // Image loader configuration with a memory cache of a third of the maximum heap
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
        		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .memoryCacheSize(cacheSize)
                .memoryCache(new LruMemoryCache(cacheSize))
                .denyCacheImageMultipleSizesInMemory()
                .threadPoolSize(5)
                .threadPriority(Thread.MIN_PRIORITY)
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        try { 
            // Loads AsyncTask's class on the main thread at startup, so its static initialisation
            // happens there; any failure is ignored.
            Class.forName("android.os.AsyncTask"); 
        } catch(Throwable ignore) {
            // ignored
        }
        initImageLoader(getApplicationContext());
    }
}
