/*
 * Reads and writes the app's preferences (rated flag, launch count, output folder, filter type and
 * filter arguments) through one shared instance bound to the application context. Each setter uses
 * apply, so the write reaches disk asynchronously while later reads see the new value at once.
 */
package com.ralrarix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class EditorSettings {
	/** The external storage root. */
	public static String defaultOutputDir = Environment.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Replaced whenever a caller's application context differs from the stored one.
	 */
	private static EditorSettings instance = null;
	private final Context appContext;
	private final SharedPreferences prefs;

	private EditorSettings(Context appContext) {
		this.appContext = appContext;
		prefs = appContext.getSharedPreferences("editor_settings", Context.MODE_PRIVATE);
	}

	/** One instance for the application. */
	public static EditorSettings getInstance(Context context) {
		// The check compares against the application context, not the caller, so that every
		// activity shares one instance.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new EditorSettings(context.getApplicationContext());
		}
		return instance;
	}

	public boolean hasRated() {
		return prefs.getBoolean("rated", false);
	}

	public void setRated(boolean rated) {
		prefs.edit().putBoolean("rated", rated).apply();
	}

	public int getLaunchCount() {
		return prefs.getInt("launch_count", 0);
	}

	public void setLaunchCount(int count) {
		prefs.edit().putInt("launch_count", count).apply();
	}

	public String getOutputPath() {
		// With no stored path, the default is an EditeurVideo folder directly under the storage
		// root.
		return prefs.getString("output_path", defaultOutputDir + File.separator + "EditeurVideo");
	}

	public void setOutputPath(String path) {
		prefs.edit().putString("output_path", path).apply();
	}

	public String getStoragePath() {
		return defaultOutputDir;
	}

	public int getFilterType() {
		return prefs.getInt("filter_type", 0);
	}

	public void setFilterType(int type) {
		prefs.edit().putInt("filter_type", type).apply();
	}

	public String getFilterArgs() {
		return prefs.getString("filter_args", null);
	}

	public void setFilterArgs(String args) {
		prefs.edit().putString("filter_args", args).apply();
	}
}
