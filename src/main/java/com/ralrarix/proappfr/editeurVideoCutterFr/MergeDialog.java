/*
 * Builds the dialog from dialog_output and uses VideoOutputDialog for the builder, the option
 * spinner and the output path check. The type argument chooses what is shown: type 1 fills the
 * spinner with bitrates, any other type except 3 fills it with sizes, and type 3 lists the effects
 * as rows. With no arguments, confirming stores the marked effect and the chosen quality in
 * EditorSettings instead of producing an output. The positive button is wired in onStart; on a
 * valid path it passes the path and the option to the listener.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralrarix.utils.EditorSettings;

import java.util.Arrays;

/**
 * Asks for the output name and the option of its type: 1 audio bitrate (kbit/s), 2 output height
 * (pixels), 3 effect number. Made without arguments, it sets the effect and the image quality of
 * grabbed frames.
 */
public class MergeDialog extends DialogFragment implements View.OnClickListener {
	private OutputResultListener listener;
	private View view;
	/**
	 * While this is 0 there is no value array, so onClick passes the effect index as the option
	 * instead of a looked-up value.
	 */
	private int valuesId = 0;

	public static MergeDialog newInstance() {
		return new MergeDialog();
	}

	public static MergeDialog newInstance(String folder, String name, String extension, int type) {
		MergeDialog dialog = new MergeDialog();
		dialog.setArguments(VideoOutputDialog.createArguments(folder, name, extension, type));
		return dialog;
	}

	public void setOnResultListener(OutputResultListener listener) {
		this.listener = listener;
	}

	public void setOnConfirmListener(OutputResultListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		view = getActivity().getLayoutInflater().inflate(R.layout.dialog_output, null);
		EditorSettings settings = EditorSettings.getInstance(getActivity());
		// With no arguments the type counts as 3, so the effect rows are built.
		int type = getArguments() == null ? 3 : getArguments().getInt("com.ralrarix.proappfr.editeurVideoCutterFr.type");

		if (type != 3) {
			VideoOutputDialog.showOptions(view, type == 1 ? R.array.bitrate_names : R.array.size_names);
			valuesId = type == 1 ? R.array.bitrate_values : R.array.size_values;
		} else {
			LinearLayout rows = (LinearLayout) view.findViewById(R.id.layoutEffects);
			String[] names = getResources().getStringArray(R.array.effect_names);
			for (int i = 0; i < names.length; i++) {
				View row = getActivity().getLayoutInflater().inflate(R.layout.row_mark, rows, false);
				((TextView) row.findViewById(R.id.txtName)).setText(names[i]);
				// Each row's tag is its index in effect_names.
				row.setTag(i);
				row.setOnClickListener(new MarkClickListener(this, rows));
				rows.addView(row);
			}
			// Clicking a row marks the starting effect: the saved filter type when there are no
			// arguments, the first effect otherwise.
			rows.getChildAt(getArguments() == null ? settings.getFilterType() : 0).performClick();
		}

		if (getArguments() == null) {
			// The saved quality string is looked up in quality_values; if it is absent, indexOf
			// gives -1 and Math.max selects the first entry.
			int position = Arrays.asList(getResources().getStringArray(R.array.quality_values))
					.indexOf(settings.getFilterArgs());
			VideoOutputDialog.showOptions(view, R.array.quality_names).setSelection(Math.max(position, 0));
		}
		return VideoOutputDialog.createBuilder(this, view).create();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Wired after show, so that a refused name leaves the dialog open
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The effect is read from the tag of the effects container, not from a row.
		Integer effect = (Integer) view.findViewById(R.id.layoutEffects).getTag();
		int position = ((Spinner) view.findViewById(R.id.spnOption)).getSelectedItemPosition();

		if (getArguments() == null) {
			EditorSettings settings = EditorSettings.getInstance(getActivity());
			settings.setFilterType(effect);
			// The spinner position indexes quality_values, which must line up entry by entry with
			// the quality_names shown at setup.
			settings.setFilterArgs(getResources().getStringArray(R.array.quality_values)[position]);
			dismiss();
			return;
		}

		// A null path means the name was refused, so the dialog stays open for another try.
		String path = VideoOutputDialog.getOutputPath(this, view);
		if (path != null) {
			// With type 1 and the second spinner entry selected, for example, the option is the
			// second number in bitrate_values.
			listener.onResult(path, valuesId == 0 ? effect : getResources().getIntArray(valuesId)[position]);
			dismiss();
		}
	}
}
