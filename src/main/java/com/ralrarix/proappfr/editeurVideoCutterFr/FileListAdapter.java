/*
 * Backs the folder chooser's list. Each row is the platform's one-line list layout showing a
 * File's name, and the item at a position is that File. The list is used as given, not copied.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/** A row per folder with its name; the items are the Files. */
class FileListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List files;

	FileListAdapter(Context context, FolderChooser chooser, List files) {
		this.inflater = LayoutInflater.from(context);
		this.files = files;
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view is inflated only when none is passed in, and its text is
		// rewritten for every position.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(((File) files.get(position)).getName());
		return convertView;
	}
}
