// Stand-in for the phone (device) under Robolectric: the media store (authority "media") over the videos on
// Device.storage().
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** MediaStore.Video.Media: a real SQLite query over the video files now on the storage. */
public class DeviceMediaStore extends ContentProvider {
	private final Map<String, Integer> ids = new HashMap<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		// Each query builds a fresh in-memory table from the files now on storage, unlike
		// Android's media provider, which keeps a persistent database.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		try {
			db.execSQL("CREATE TABLE v(_id INTEGER PRIMARY KEY, _data, _display_name, title, album, artist, _size, duration,"
					+ " datetaken)");
			add(db, Device.storage());
			if (uri.getPathSegments().size() > 3) {
				selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
				args = DatabaseUtils.appendSelectionArgs(args, new String[] { uri.getLastPathSegment() });
			}
			Cursor c = db.query("v", projection, selection, args, null, null, sort);
			MatrixCursor m = new MatrixCursor(c.getColumnNames());
			while (c.moveToNext()) {
				Object[] row = new Object[c.getColumnCount()];
				for (int k = 0; k < row.length; k++) {
					row[k] = c.getString(k);
				}
				m.addRow(row);
			}
			c.close();
			return m;
		} finally {
			db.close();
		}
	}

	private void add(SQLiteDatabase db, File dir) {
		File[] files = dir.listFiles();
		Arrays.sort(files);
		for (File f : files) {
			String path = f.getPath(), name = f.getName();
			if (f.isDirectory()) {
				add(db, f);
			} else if (name.matches("(?i).+\\.(mp4|3gp|mkv|webm|avi|mov)")) {
				int[] i = Device.info(f);
				ids.putIfAbsent(path, ids.size() + 1);
				db.execSQL("INSERT INTO v VALUES(?,?,?,?,?,?,?,?,?)", new Object[] { ids.get(path), path, name,
						name.substring(0, name.lastIndexOf('.')), dir.getName(), "<unknown>", f.length(),
						i == null ? 0 : i[0], f.lastModified() });
			}
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Writes do nothing here: insert gives null, and delete and update give 0, where Android's
	 * media provider changes rows.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
