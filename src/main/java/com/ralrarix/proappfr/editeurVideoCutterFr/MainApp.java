package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.Application;
import android.content.Context;

import com.c.a.b.d_2;
import com.c.a.b.g_2;

/**
 * Main application entry point
 */
public class MainApp extends Application {
	
	public static void initImageLoader(Context context) {
		// A third of the maximum heap in bytes. For example, a 192 MB heap gives 64 MB.
		int memClass = (int) (Runtime.getRuntime().maxMemory()/3);
		
        // Image loader configuration with a memory cache of a third of the maximum heap
        g_2.a().a(new com.c.a.b.j(context)
        		.a(d_2.t())
                .c(memClass)
                .a(new com.c.a.a.b.a.b(memClass))
                .a()
                .a(5)
                .b(1)
                .b());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        try { 
            // Loads and initializes AsyncTask on the main thread at startup. Any failure is
            // ignored.
            Class.forName("android.os.AsyncTask"); 
        } catch(Throwable ignore) {
            // ignored
        }
        initImageLoader(getApplicationContext());
    }
}
