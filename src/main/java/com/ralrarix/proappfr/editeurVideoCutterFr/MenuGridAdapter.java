/*
 * Feeds MenuActivity's grid from a list of MenuItemData, inflating cell_menu for each cell and
 * filling in its icon and title. The list is kept by reference, and positions double as item ids.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/** One grid cell per tool, icon above its title. */
class MenuGridAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<MenuItemData> items;

	MenuGridAdapter(Context context, MenuActivity activity, List<MenuItemData> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Because ids are positions, they change if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is, and both its image and its text are set each time,
		// so no earlier tool's icon or title remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cell_menu, parent, false);
		}
		MenuItemData data = items.get(position);
		((ImageView) convertView.findViewById(R.id.imgIcon)).setImageResource(data.iconId);
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(data.title);
		return convertView;
	}
}
