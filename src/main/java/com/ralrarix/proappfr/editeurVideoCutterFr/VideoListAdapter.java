package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

// SKELETON: to be written
class VideoListAdapter extends BaseAdapter {
	VideoListAdapter(Context context, MergeActivity activity) { }
	@Override public int getCount() { return 0; }
	@Override public Object getItem(int position) { return null; }
	@Override public long getItemId(int position) { return position; }
	@Override public View getView(int position, View convertView, ViewGroup parent) { return null; }
}
