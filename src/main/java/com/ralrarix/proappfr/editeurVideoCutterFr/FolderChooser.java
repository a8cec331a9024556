/*
 * Lets the user browse directories, create new folders and pick the output location. Browsing
 * starts at the default output directory. Tapping a row descends into that folder, and the Up
 * button climbs to the parent until the default directory is reached. Every move reassigns
 * currentDir and calls loadFiles to rebuild the animated list. Apply stores the current path in
 * EditorSettings and closes the screen. The current directory survives recreation through the
 * saved instance state.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrarix.utils.EditorSettings;
import com.ralrarix.utils.MediaUtils;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FolderChooser extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private List files;

	/**
	 * Holds the directory being shown. It is read and reassigned by the list, the menu and the
	 * new-folder listener, and saved across recreation.
	 */
	File currentDir = new File(EditorSettings.defaultOutputDir);
	
	private void saveTargetLocation() {
		EditorSettings.getInstance(this).setOutputPath(currentDir.getAbsolutePath());
		MediaUtils.showToast(FolderChooser.this, getString(R.string.updated_target_location));
		finish();
	}
	
	private void showNewFolderDialog() {
		final EditText edt = new EditText(this);
		edt.setInputType(InputType.TYPE_CLASS_TEXT);
		edt.setHint(getResources().getString(R.string.title_folder_name));

		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle(R.string.title_new_folder)
		.setView(edt)
		.setCancelable(true)
		.setPositiveButton(android.R.string.ok, null)
		.setNegativeButton(android.R.string.cancel, null) 
		.create();

		// Clears these window flags so the dialog's EditText can take focus and the soft keyboard
		// opens with it.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		// The positive button is wired after show() so the dialog is not dismissed automatically
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NewFolderClickListener(this, edt, dialog));
	}
	
	final void loadFiles() {

		files = new ArrayList();
		DirectoryFilter filter = new DirectoryFilter(this);
		// Only entries the filter accepts are listed. listFiles returns null when the directory
		// cannot be read or is not a directory, which leaves the list empty.
		File[] dirs = currentDir.listFiles(filter);
		if(dirs != null){
			// Sorted by File's natural order, which compares abstract pathnames lexicographically.
			Arrays.sort(dirs);
			for(File item : dirs){
				files.add(item);
			}
		}
		setActionBarTitle(currentDir.getName());
		FileListAdapter fileListAdapter = new FileListAdapter(this, this, files);
		SwingBottomInAnimationAdapter adapterAnim = new SwingBottomInAnimationAdapter(fileListAdapter);
		adapterAnim.setAbsListView(listView);
		listView.setAdapter(adapterAnim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooser);
		setupActionBar();
		if(savedInstanceState != null){
			String path = savedInstanceState.getString("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_CURR_DIR");
			currentDir = new File(path);
		}
		
		listView = (ListView) findViewById(R.id.home_list);
		listView.setOnItemClickListener(this);
		loadFiles();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.folder_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Each adapter item is a File, so tapping a row descends into that folder.
		currentDir = (File)parent.getItemAtPosition(position);
		loadFiles();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_apply:
			saveTargetLocation();
			break;

		case R.id.action_add_folder:
			showNewFolderDialog();
			break;

		case android.R.id.home:
			// At the default output directory, Up closes the screen. Above it, Up moves to the
			// parent, and at the filesystem root, where there is no parent, nothing changes.
			if(!currentDir.getAbsolutePath().equals(EditorSettings.defaultOutputDir))
			{
				File parent = currentDir.getParentFile();
				if(parent != null)
				{
					currentDir = parent;
					loadFiles();
				}
			}
			else
			{
				finish();
			}
			break;
		}
		// The superclass still runs for every item, handled or not.
		return super.onOptionsItemSelected(item);						
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_CURR_DIR", currentDir.getAbsolutePath());
		super.onSaveInstanceState(outState);
	}
}
