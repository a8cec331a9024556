// Stand-in for the phone (device) under Robolectric: the application of every test; each creation is a fresh phone.
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** MainApp on a fresh phone: empty storage mounted at Device.storage(), the media store, no service running. */
public class TestMainApp extends MainApp {
	@Override
	public void onCreate() {
		empty(Device.storage());
		Device.storage().mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(Device.storage().toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
		DeviceShadows.Services.clear();
		super.onCreate();
	}

	private static void empty(File dir) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			empty(files[i]);
			files[i].delete();
		}
	}
}
