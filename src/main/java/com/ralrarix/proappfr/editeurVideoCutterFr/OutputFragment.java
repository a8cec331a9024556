/*
 * Shows one of two output pages, chosen by a boolean argument that the factory methods set.
 * onCreateView inflates the list, sets its empty view and item listener, and loads it; loadFiles
 * can be called again later, for example by the page-change listener. The page's StorageDirectory
 * names the output folders to read. Their plain files are merged newest first into SimpleAdapter
 * rows, and each row's path value is used to play the file that is tapped.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ralrarix.utils.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A page of the output browser: its folders' files, newest first; a tap plays one. */
public class OutputFragment extends Fragment implements AdapterView.OnItemClickListener {
	private ListView listView;

	public static OutputFragment firstPage() {
		return newPage(true);
	}

	public static OutputFragment secondPage() {
		return newPage(false);
	}

	private static OutputFragment newPage(boolean first) {
		OutputFragment fragment = new OutputFragment();
		Bundle args = new Bundle();
		args.putBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.firstPage", first);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_output, container, false);
		listView = (ListView) view.findViewById(R.id.list_output);
		listView.setEmptyView(view.findViewById(R.id.txtEmpty));
		listView.setOnItemClickListener(this);
		loadFiles();
		return view;
	}

	/** Reads the list again (not before the page has its view). */
	void loadFiles() {
		// Before onCreateView there is no list to fill, so a call at that point does nothing.
		if (listView == null) {
			return;
		}
		StorageDirectory settings = getArguments().getBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.firstPage")
				? StorageDirectory.getFirstSettings() : StorageDirectory.getSecondSettings();
		List<File> files = new ArrayList<File>();
		for (String kind : settings.kinds) {
			// A null kind means the output folder itself; a name means one of its sub-folders.
			File dir = kind == null ? MediaUtils.getOutputDirectory(getActivity())
					: MediaUtils.getOutputDirectory(getActivity(), kind);
			File[] entries = dir.listFiles();
			// listFiles can return null, for example for a missing folder, and the loop condition
			// treats that as empty.
			for (int i = 0; entries != null && i < entries.length; i++) {
				File f = entries[i];
				if (f.isFile()) {
					int at = 0;
					// This is an insertion sort on lastModified. A new file goes after every file
					// at least as new, so equal times keep reading order; for example, times 9, 5
					// and then 7 end up as 9, 7, 5.
					while (at < files.size() && files.get(at).lastModified() >= f.lastModified()) {
						at++;
					}
					files.add(at, f);
				}
			}
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (File f : files) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", f.getName());
			row.put("size", VideoChooser.formatSize((int) f.length()));
			// The path is not displayed; onItemClick reads it back.
			row.put("path", f.getAbsolutePath());
			rows.add(row);
		}
		// Only name and size are bound, to the two text lines of each row.
		listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "size" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The SimpleAdapter's item at this position is the row map built in loadFiles.
		Map row = (Map) parent.getItemAtPosition(position);
		StorageDirectory.playOutput(getActivity(), (String) row.get("path"));
	}
}
