/*
 * Makes a row pick single-choice: a click hides the imgMark view in every child of the layout,
 * shows it in the clicked row, and copies that row's tag onto the layout, where the current choice
 * can be read.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.view.View;
import android.widget.LinearLayout;

class MarkClickListener implements View.OnClickListener {
    private final LinearLayout layout;
    final MergeDialog dialog;

    MarkClickListener(MergeDialog dialog, LinearLayout layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).findViewById(R.id.imgMark).setVisibility(View.GONE);
        }

        v.findViewById(R.id.imgMark).setVisibility(View.VISIBLE);
        layout.setTag(v.getTag());
    }
}
