/*
 * Shows MergeActivity.videoList as list rows. The count and the items read the activity's list on
 * every call, so the changes that the drop and remove listeners make appear after
 * notifyDataSetChanged. Each row gets a thumbnail from the activity's thumbnailLoader and a
 * two-line label of title and formatted duration.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The merge list's rows, each with the drag handle of the DragSortListView. */
class VideoListAdapter extends BaseAdapter {
	private final Context context;
	private final MergeActivity activity;

	VideoListAdapter(Context context, MergeActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so ids shift whenever rows are reordered or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
			// Set only when a row is first inflated; a recycled row already has the handle
			// visible.
			row.findViewById(R.id.imgDrag).setVisibility(View.VISIBLE);
		}
		VideoModel video = (VideoModel) getItem(position);

		activity.thumbnailLoader.loadThumbnail(context, video.getPath(), (ImageView) row.findViewById(R.id.imgThumb));
		((TextView) row.findViewById(R.id.txtTitle)).setText(video.getTitle() + "\n"
				+ VideoAdapter.formatDuration(video.getDuration()));
		return row;
	}
}
