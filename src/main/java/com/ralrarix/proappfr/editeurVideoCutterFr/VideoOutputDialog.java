/*
 * Shows one of two dialogs, depending on whether arguments were set. With none, it is a rating
 * prompt whose positive button opens the rating page and stores the rated flag. With arguments, it
 * is an output form whose folder message, name field and optional spinner come from the bundle.
 * The positive button is rewired in onStart, so onClick can keep the dialog open on an empty name.
 * On success the listener gets folder/name+extension and the value picked for the type, or 0 for
 * type 1.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralrarix.utils.EditorSettings;
import com.ralrarix.utils.MediaUtils;

import java.io.File;

/**
 * Asks for the output name and the option of its type: 1 none (0), 2 rotation (degrees clockwise),
 * 4 speed (percent), 5 GIF width (pixels). Made without arguments, it asks to rate the app.
 */
public class VideoOutputDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Must be set before OK is pressed on a dialog with arguments, because onClick calls it
	 * without a null check.
	 */
	private OutputResultListener listener;
	private View view;
	/**
	 * Stays 0 for type 1, and onClick reads that as no option and sends 0.
	 */
	private int valuesId = 0;

	public static VideoOutputDialog newInstance() {
		return new VideoOutputDialog();
	}

	public static VideoOutputDialog newInstance(String folder, String name, String extension, int type) {
		VideoOutputDialog dialog = new VideoOutputDialog();
		dialog.setArguments(createArguments(folder, name, extension, type));
		return dialog;
	}

	static Bundle createArguments(String folder, String name, String extension, int type) {
		Bundle args = new Bundle();
		// The array order matters: index 0 is the folder, 1 the name and 2 the extension, as
		// createBuilder and getOutputPath read them back.
		args.putStringArray("com.ralrarix.proappfr.editeurVideoCutterFr.output", new String[] { folder, name, extension });
		args.putInt("com.ralrarix.proappfr.editeurVideoCutterFr.type", type);
		return args;
	}

	/** OK and cancel around the view; with arguments, the folder shown and the name filled in. */
	static AlertDialog.Builder createBuilder(DialogFragment dialog, View view) {
		EditText nameText = (EditText) view.findViewById(R.id.edtName);
		AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getActivity()).setView(view)
				.setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null);
		Bundle args = dialog.getArguments();

		// With no arguments, the name field is hidden and the grab-frame settings title is used
		// instead of the output title.
		if (args == null) {
			nameText.setVisibility(View.GONE);
			return builder.setTitle(R.string.action_grab_frame_setting);
		}
		String[] output = args.getStringArray("com.ralrarix.proappfr.editeurVideoCutterFr.output");
		nameText.setText(output[1]);
		return builder.setTitle(R.string.title_output).setMessage(output[0]);
	}

	static Spinner showOptions(View view, int namesId) {
		ArrayAdapter adapter = ArrayAdapter.createFromResource(view.getContext(), namesId,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner spinner = (Spinner) view.findViewById(R.id.spnOption);
		spinner.setAdapter(adapter);
		spinner.setVisibility(View.VISIBLE);
		return spinner;
	}

	/** folder/name + extension, or null (with a message) when the name is empty. */
	static String getOutputPath(DialogFragment dialog, View view) {
		String name = ((EditText) view.findViewById(R.id.edtName)).getText().toString();
		if (name.length() == 0) {
			MediaUtils.showToast(dialog.getActivity(), dialog.getString(R.string.msg_error_empty_name));
			return null;
		}
		String[] output = dialog.getArguments().getStringArray("com.ralrarix.proappfr.editeurVideoCutterFr.output");
		// For example, folder "/out", name "clip" and extension ".mp4" give "/out/clip.mp4". The
		// extension is appended as given, so it must carry its own dot.
		return output[0] + File.separator + name + output[2];
	}

	public void setOnResultListener(OutputResultListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (getArguments() == null) {
			return new AlertDialog.Builder(getActivity()).setTitle(R.string.action_rate).setMessage(R.string.msg_rate)
					.setPositiveButton(R.string.btn_rate, null).setNegativeButton(R.string.btn_later, null).create();
		}

		view = getActivity().getLayoutInflater().inflate(R.layout.dialog_output, null);
		int type = getArguments().getInt("com.ralrarix.proappfr.editeurVideoCutterFr.type");
		if (type != 1) {
			// Any type other than 1, 2 or 4 falls through to the GIF width arrays.
			showOptions(view, type == 2 ? R.array.rotation_names : type == 4 ? R.array.speed_names : R.array.gif_width_names);
			valuesId = type == 2 ? R.array.rotation_values : type == 4 ? R.array.speed_values : R.array.gif_width_values;
		}
		return createBuilder(this, view).create();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Wired after show, so that a refused name leaves the dialog open
		((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (getArguments() == null) {
			MediaUtils.openRatingPage(getActivity());
			EditorSettings.getInstance(getActivity()).setRated(true);
			dismiss();
			return;
		}

		String path = getOutputPath(this, view);
		if (path != null) {
			int position = ((Spinner) view.findViewById(R.id.spnOption)).getSelectedItemPosition();
			// The spinner position indexes the values array, so each type's names and values
			// arrays must match in length and order.
			listener.onResult(path, valuesId == 0 ? 0 : getResources().getIntArray(valuesId)[position]);
			dismiss();
		}
	}
}
