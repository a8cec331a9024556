/*
 * Holds the ordered list of videos to merge. The list comes from the launching intent or from the
 * saved state, is shown in a drag-sort list with reorder, remove and click listeners, and grows
 * with videos picked in the chooser. Merge asks for at least two videos, reads whether each one
 * has an audio track, then opens a dialog built from the output directory and a name derived from
 * the first video; its confirm callback receives this activity. The list is saved across
 * recreation.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ralrarix.utils.MediaUtils;
import com.ralrarix.utils.ThumbnailLoader;
import com.mobeta.android.dslv.DragSortListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MergeActivity extends BaseActivity {
	/**
	 * The order of this list is the merge order. Whenever it changes, the display must be
	 * refreshed through refreshList or updateEmptyState.
	 */
	List<VideoModel> videoList = new ArrayList<VideoModel>();
	ThumbnailLoader thumbnailLoader;
	private View emptyView;
	private DragSortListView listView;
	VideoListAdapter adapter;
	private DragSortListView.DropListener dropListener = new VideoDropListener(this);
	private DragSortListView.RemoveListener removeListener = new VideoRemoveListener(this);

	/**
	 * Redraws rows and toggles between the list and the empty placeholder, so it must follow any
	 * change to videoList.
	 */
	private void refreshList(){
		adapter.notifyDataSetChanged();
		updateEmptyState();
	}
	
	/**
	 * Request code 100 is the one onActivityResult accepts. The extras ask for multiple selection,
	 * edit type 1 and a returned result instead of a new screen.
	 */
	private void launchVideoPicker(){
		Intent choose = new Intent(this, VideoChooser.class);
		choose.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isSingle", false);
		choose.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", 1);
		choose.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.returnResult", true);
		startActivityForResult(choose, 100);
	}
	
	@SuppressLint("NewApi")
	private void detectAudioTracks(){
		// METADATA_KEY_HAS_AUDIO needs API 14. Below that, every model keeps its existing audio
		// flag.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			for(VideoModel model : videoList){
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {
					retriever.setDataSource(model.getPath());
					String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
					// extractMetadata returns null when the key is absent, so any non-null value
					// counts as having audio. A file that fails to open is skipped, and each
					// retriever is released in every case.
					model.setHasAudio(value != null);
					Log.e("MergeActivity", model.getTitle()+"->Has Audio : "+model.hasAudio());
				} catch (Exception ignore){
					
				} finally {
					try {
						retriever.release();
					} catch (Exception ignore) {
					}
				}
			}
		}
	}

	final void updateEmptyState(){
		if(videoList.isEmpty())
		{
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		else{
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100){
			if(resultCode == Activity.RESULT_OK){
				if(data != null){
					ArrayList<VideoModel> selectedVideos = data.getParcelableArrayListExtra("com.ralrarix.proappfr.editeurVideoCutterFr.videoList");
					// Picked videos are appended after the existing ones, and repeats are kept.
					videoList.addAll(selectedVideos);
					refreshList();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merge);
		setupActionBar();
		setTitle(R.string.title_merge_videos);
		if(savedInstanceState == null){
			Intent intent = getIntent();
			videoList = intent.getParcelableArrayListExtra("com.ralrarix.proappfr.editeurVideoCutterFr.videoList");
		}
		else{
			videoList = savedInstanceState.getParcelableArrayList("com.ralrarix.proappfr.editeurVideoCutterFr.videoList");
		}
		thumbnailLoader = new ThumbnailLoader();

		emptyView = findViewById(R.id.emptyLayout);
		listView = (DragSortListView)findViewById(R.id.list);
		adapter = new VideoListAdapter(this, this);
		//Drag support
		listView.setAdapter(adapter);
		listView.setDropListener(dropListener);
		listView.setRemoveListener(removeListener);
		//Item click support
		listView.setOnItemClickListener(new VideoItemClickListener(this));
		refreshList();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.merge_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			result = true;
			break;
		case R.id.action_add_file:
			launchVideoPicker();
			result = true;
			break;
			
		case R.id.action_merge:
			// With fewer than two videos, Merge opens the picker and shows a toast instead of
			// merging.
			if(videoList.size() < 2){
				launchVideoPicker();
				MediaUtils.showToast(this,getString(R.string.msg_choose_file_merge));
				result = true;
				break;
			}
			// Runs on the UI thread before the dialog, reading each file in turn, so the flags are
			// set before confirmation.
			detectAudioTracks();
			File file = MediaUtils.getOutputDirectory(this);
			// The suggested name is the first video's name followed by the localized merge suffix;
			// the dialog also receives the output directory and the ".mp4" extension.
			String firstFile = MediaUtils.getFileName(videoList.get(0).getTitle());
			String append = getString(R.string.appended_merge_filename);
			append = firstFile+append;
			MergeDialog dlg = MergeDialog.newInstance(file.getAbsolutePath(), 
					append, 
					".mp4", 
					2);
			dlg.setOnConfirmListener(new MergeDialogCallback(this));
			dlg.show(getSupportFragmentManager(), "com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);	
			break;
		}
		return result;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The cast holds because videoList is an ArrayList from construction, from the intent or
		// from the bundle.
		outState.putParcelableArrayList("com.ralrarix.proappfr.editeurVideoCutterFr.videoList", (ArrayList<? extends Parcelable>) videoList);
		super.onSaveInstanceState(outState);
	}
}
