package com.ralrarix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralrarix.proappfr.editeurVideoCutterFr.VideoModel;

import java.io.File;

/**
 * Helpers shared by the screens: messages, folders, file names and media.
 */
public class MediaUtils {
	private MediaUtils() {
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showError(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void keepScreenOn(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static void allowScreenOff(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static boolean isStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The output folder of the settings, made when missing. */
	public static File getOutputDirectory(Context context) {
		File dir = new File(EditorSettings.getInstance(context).getOutputPath());
		dir.mkdirs();
		return dir;
	}

	/** A StorageDirectory sub-folder of the output folder, made when missing. */
	public static File getOutputDirectory(Context context, String kind) {
		File dir = new File(getOutputDirectory(context), kind);
		dir.mkdirs();
		return dir;
	}

	/** The name without folder and extension, e.g. "clip" for "/videos/clip.mp4". */
	public static String getFileName(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	/** The extension without the dot, null when there is none. */
	public static String getExtension(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase() : null;
	}

	/** A file path for a file: URI or a media content: URI, null when there is none. */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/** A VideoModel for a file, null when it is not a readable video. */
	public static VideoModel createVideoModel(Context context, String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (duration == null) {
				return null;
			}
			File file = new File(path);
			return new VideoModel(0, file.getName(), path, (int) file.length(), Integer.parseInt(duration),
					retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null);
		} catch (Exception e) {
			return null;
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}
	}

	public static void scanFile(Context context, File file) {
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	/** Opens this app's store page, the web page when no store app is there. */
	public static void openRatingPage(Activity activity) {
		String id = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + id)));
		}
	}

	public static void loadAd(AdView adView) {
		adView.loadAd(new AdRequest.Builder().build());
	}
}
