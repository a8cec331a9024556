package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * The output sub-folders, and what each page of the output browser lists: a title and the kinds
 * of folder it reads (null is the output folder itself).
 */
public class StorageDirectory {
	public static final String AUDIO = "Audio";
	public static final String GIF = "GIF";
	public static final String IMAGES = "Images";

	final int titleId;
	final String[] kinds;

	private StorageDirectory(int titleId, String... kinds) {
		this.titleId = titleId;
		this.kinds = kinds;
	}

	public static StorageDirectory getFirstSettings() {
		return new StorageDirectory(R.string.title_page_videos, null, GIF);
	}

	public static StorageDirectory getSecondSettings() {
		return new StorageDirectory(R.string.title_page_audio, AUDIO);
	}

	public static void playOutput(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), VideoChooser.getMimeType(path));
		context.startActivity(intent);
	}
}
