package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

// SKELETON: to be written
class VideoAdapter extends BaseAdapter {
	VideoAdapter(Context context, VideoChooser chooser) { }
	@Override public int getCount() { return 0; }
	@Override public Object getItem(int position) { return null; }
	@Override public long getItemId(int position) { return position; }
	@Override public View getView(int position, View convertView, ViewGroup parent) { return null; }
	VideoModel getVideo(int position) { return null; }
}
