package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Context;

// SKELETON: to be written (menu area)
class MenuItemData {
	MenuItemData(Context context, int iconId, String title) { }
}
