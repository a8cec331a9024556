package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;

/** One tool of the menu grid: its icon and title. */
class MenuItemData {
	final int iconId;
	final String title;

	MenuItemData(Context context, int iconId, String title) {
		this.iconId = iconId;
		this.title = title;
	}
}
