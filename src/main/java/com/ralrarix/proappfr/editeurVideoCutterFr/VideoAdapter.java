/*
 * Lists the chooser's videos, each row with a thumbnail from the chooser's thumbnailLoader and the
 * title, duration and size. When the chooser is not single, each row shows a checkbox that is
 * ticked if the video's path is in videoList, and the adapter itself handles row clicks, adding or
 * removing that video. The adapter reads chooser.videos and chooser.videoList at each call rather
 * than keeping copies.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The chooser's rows. In multiple mode a tap on a row picks or unpicks its video in the
 * chooser's videoList.
 */
class VideoAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	private final VideoChooser chooser;

	VideoAdapter(Context context, VideoChooser chooser) {
		this.context = context;
		this.chooser = chooser;
	}

	/** "mm:ss" for a duration in milliseconds. */
	static String formatDuration(int ms) {
		// Minutes are not capped at 59, so 3725000 ms gives 62:05.
		return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
	}

	/** Position in the chooser's videoList, matched by path (restored picks are copies). */
	private int indexOfPick(VideoModel video) {
		for (int i = 0; i < chooser.videoList.size(); i++) {
			if (chooser.videoList.get(i).getPath().equals(video.getPath())) {
				return i;
			}
		}
		// Returns -1 when no pick has this path.
		return -1;
	}

	@Override
	public int getCount() {
		return chooser.videos.size();
	}

	@Override
	public Object getItem(int position) {
		return getVideo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	VideoModel getVideo(int position) {
		return chooser.videos.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(context).inflate(R.layout.row_video, parent, false);
		}
		VideoModel video = getVideo(position);

		chooser.thumbnailLoader.loadThumbnail(context, video.getPath(), (ImageView) row.findViewById(R.id.imgThumb));
		((TextView) row.findViewById(R.id.txtTitle)).setText(video.getTitle() + "\n"
				+ formatDuration(video.getDuration()) + "  " + VideoChooser.formatSize(video.getSize()));

		// The checkbox is shown and the row made clickable here only in multiple mode.
		if (!chooser.isSingle) {
			CheckBox check = (CheckBox) row.findViewById(R.id.chkPick);
			check.setVisibility(View.VISIBLE);
			check.setChecked(indexOfPick(video) >= 0);
			// The tag carries this position's video to onClick, because the row view is reused for
			// other positions.
			row.setTag(video);
			row.setOnClickListener(this);
		}
		return row;
	}

	@Override
	public void onClick(View row) {
		VideoModel video = (VideoModel) row.getTag();
		int index = indexOfPick(video);

		if (index >= 0) {
			// The pick is removed by index, since the stored pick may be a different object with
			// the same path.
			chooser.videoList.remove(index);
		} else {
			chooser.videoList.add(video);
		}
		((CheckBox) row.findViewById(R.id.chkPick)).setChecked(index < 0);
	}
}
