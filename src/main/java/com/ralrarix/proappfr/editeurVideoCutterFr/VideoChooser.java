/*
 * Lists videos from MediaStore in a ListView, filtered by a search query and optionally limited to
 * a storage root, and sends the picked video to the matching edit screen. Reloads happen by
 * posting queryRunnable on the handler: onCreate posts it once, sort options change sortOrder and
 * post it again, and search text changes post it after a 300 ms delay. loadVideos refills videos
 * and notifies the adapter, and shows the empty message when nothing matches. openVideo starts
 * TrimActivity for edit types 0, 6 and 7, or opens a save dialog with a type-specific result
 * listener. Videos picked through the system gallery reach the same method via onActivityResult.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarix.utils.MediaUtils;
import com.ralrarix.utils.EditorSettings;
import com.ralrarix.utils.ThumbnailLoader;
import com.melnykov.fab.FloatingActionButton;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists videos from the media store and opens the selected one for editing.
 */
public class VideoChooser extends BaseActivity implements
		SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {
	/**
	 * False means browse mode: results are limited to storageRoot, row clicks do nothing and the
	 * gallery action is hidden. The intent default is true.
	 */
	private boolean isChooser = false;
	boolean isSingle = true;
	boolean returnResult = false;
	int editType = -1;
	/**
	 * Kept across recreation and updated on every search text change.
	 */
	String query = ""; 

	private ListView listView;
	private TextView messageText;
	private SearchView searchView;
	private ContentResolver resolver;
	private VideoAdapter adapter;
	private String storageRoot;

	private Handler handler = new Handler();
	private Runnable queryRunnable = new QueryTask(this);
	/**
	 * Passed unchanged as the ORDER BY clause, so newest-taken videos come first by default.
	 */
	String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";

	/**
	 * Carried through saved state; it is not the list that loadVideos fills.
	 */
	List<VideoModel> videoList = new ArrayList<VideoModel>();
	/**
	 * Created in onCreate and refilled by each loadVideos call.
	 */
	List<VideoModel> videos;
	ThumbnailLoader thumbnailLoader;

	/**
	 * Takes a size in bytes and returns a whole-number label with the fraction cut off by
	 * splitting at the decimal point. For example, 5,000,000 bytes gives k = 4882, then m = 4.77,
	 * which yields "4 MB". Exactly 1024 KB stays "1024 KB", because the switch needs strictly
	 * more. A null size throws on unboxing and returns "".
	 */
	public static String formatSize(Integer size) {
		String suffix = "";
		try {

			double k = size / 1024;

			if (k > 1024) {
				double m = k / 1024;

				if (m > 1024) {
					String modifier = " GB";
					String[] s = String.valueOf(m / 1024).split("\\.");
					suffix = s[0] + modifier;
				} else {
					String modifier = " MB";
					String[] s = String.valueOf(m).split("\\.");
					suffix = s[0] + modifier;
				}

			} else {
				String modifier = " KB";
				String[] s = String.valueOf(k).split("\\.");
				suffix = s[0] + modifier;
			}
		} catch (Exception e) {
		}
		return suffix;
	}

	/**
	 * Acts only in single-pick mode. Edit types that no branch handles, such as 1, do nothing.
	 */
	private void openVideo(VideoModel video) {
		// Process video on selection
		if (isSingle) {
			if (editType == 0 || 
					editType == 6 || 
					editType == 7) {
				Intent intent = new Intent(VideoChooser.this, TrimActivity.class);
				intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_EDIT_TYPE", editType);
				intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_VIDEO", video);

				startActivity(intent);
			} else {
				// Integer division truncates, so 90500 ms becomes 90 seconds for the listeners.
				int videoDuration = video.getDuration() / 1000;

				String baseName = MediaUtils.getFileName(video
						.getTitle());
				VideoOutputDialog dialog;

				// Each branch passes an output directory, base name plus suffix, extension and a
				// number unchanged to the dialog. The listener class depends on the type: 2 mute,
				// 3 audio extraction into the audio directory, 4 rotate, 5 speed, 8 compress, 9
				// effect.
				if (editType == 2) {
					dialog = VideoOutputDialog.newInstance(
							MediaUtils.getOutputDirectory(VideoChooser.this).getAbsolutePath(),
							baseName + getString(R.string.appended_mute_filename), 
							".mp4", 
							1);
					dialog.setOnResultListener(new MuteResultListener(VideoChooser.this, video, videoDuration));

					dialog.show(getSupportFragmentManager(),
							"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
				} else if (editType == 3) {
					MergeDialog dlg = MergeDialog.newInstance(
							MediaUtils.getOutputDirectory(VideoChooser.this, StorageDirectory.AUDIO).getAbsolutePath(),
							baseName + getString(R.string.appended_extaudio_filename), 
							".mp3", 
							1);
					dlg.setOnResultListener(new ExtractAudioResultListener(VideoChooser.this, video, videoDuration));
					
					dlg.show(getSupportFragmentManager(),
							"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
				} else if (editType == 4) {
					dialog = VideoOutputDialog.newInstance(
							MediaUtils.getOutputDirectory(VideoChooser.this).getAbsolutePath(),
							baseName + getString(R.string.appended_rotate_filename),
							".mp4", 
							2);
					dialog.setOnResultListener(new RotateResultListener(VideoChooser.this, video, videoDuration));
					
					dialog.show(getSupportFragmentManager(),
							"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
				} else if (editType == 5) {
					dialog = VideoOutputDialog.newInstance(
							MediaUtils.getOutputDirectory(VideoChooser.this).getAbsolutePath(),
							baseName + getString(R.string.appended_speed_filename),
							".mp4", 
							4);
					// This listener takes the duration before the video, unlike the others.
					dialog.setOnResultListener(new SpeedResultListener(VideoChooser.this, videoDuration, video));
					
					dialog.show(getSupportFragmentManager(),
							"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
				} else if (editType == 8) {
					MergeDialog dlg_compress = MergeDialog.newInstance(
							MediaUtils.getOutputDirectory(VideoChooser.this).getAbsolutePath(),
							baseName + getString(R.string.appended_compress_filename), 
							".mp4", 
							2);
					dlg_compress.setOnResultListener(new CompressResultListener(VideoChooser.this, video, videoDuration));
					
					dlg_compress.show(getSupportFragmentManager(),
							"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
				} else if (editType == 9) {
					MergeDialog dlg_effect = MergeDialog.newInstance(
							MediaUtils.getOutputDirectory(VideoChooser.this).getAbsolutePath(),
							baseName + getString(R.string.appended_effect_filename), 
							".mp4", 
							3);
					dlg_effect.setOnResultListener(new EffectResultListener(VideoChooser.this, video, videoDuration));
					
					dlg_effect.show(getSupportFragmentManager(),
							"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
				}
			}
		}
	}

	/**
	 * Returns null when the path has no extension; otherwise it returns whatever MimeTypeMap maps,
	 * e.g. "mp4" to "video/mp4". That may also be null for unknown extensions.
	 */
	public static String getMimeType(String filePath) {
		String extension = MediaUtils.getExtension(filePath);

		return extension == null ? null : MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(extension);
	}

	/**
	 * The field is updated before posting, so the reload runs on a later main-loop turn with the
	 * new order.
	 */
	private void sortBy(String sortBy) {
		sortOrder = sortBy;

		handler.post(queryRunnable);
	}

	/**
	 * Builds a parameterized selection, skips paths ending in "avi" and turns each row into a
	 * VideoModel. On any exception the cursor is closed and an error is shown. The finally block
	 * always updates the empty message and notifies the adapter.
	 */
	public void loadVideos(String query, String sortOrder) {
		Cursor cursor = null;
		try {
			String selection = "";
			List<String> selectionArgs = new ArrayList<String>();
			if (!isChooser) {
				// Limit result by storage root path
				selection = MediaStore.Video.Media.DATA + " LIKE ? AND ";
				selectionArgs.add(storageRoot + "%");
			}

			selection += "(" 
					+ MediaStore.Video.Media.TITLE + " LIKE ? OR " 
					+ MediaStore.Video.Media.ALBUM + " LIKE ? OR " 
					+ MediaStore.Video.Media.ARTIST + " LIKE ?)";
			// A query such as "cat" becomes "%cat%", matched anywhere in the title, album or
			// artist. It is bound as an argument, not pasted into the SQL.
			String pattern = "%" + query + "%";
			selectionArgs.add(pattern);
			selectionArgs.add(pattern);
			selectionArgs.add(pattern);

			cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[] { 
							MediaStore.Video.Media._ID,
							MediaStore.Video.Media.DATA, 
							MediaStore.Video.Media.DISPLAY_NAME,
							MediaStore.Video.Media.SIZE,
							MediaStore.Video.Media.DURATION,
							},
					selection, 
					selectionArgs.toArray(new String[selectionArgs.size()]), 
					sortOrder);
			
			// Reset views
			messageText.setVisibility(View.GONE);
			// Cleared only after the query returns, so if resolver.query throws, the previous
			// items stay listed.
			videos.clear();

			if (cursor != null && cursor.moveToFirst()) {
				do {
					String path = cursor.getString(cursor
							.getColumnIndex(MediaStore.Video.Media.DATA));
					
					// The check is a case-sensitive suffix match, so a path ending in ".AVI" is
					// still listed.
					if (!path.endsWith("avi")) {
						Integer id = cursor.getInt(cursor
								.getColumnIndex(MediaStore.Video.Media._ID));
						
						String title = cursor.getString(cursor
								.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
						
						Integer size = cursor.getInt(cursor
								.getColumnIndex(MediaStore.Video.Media.SIZE));
						
						Integer duration = cursor.getInt(cursor
								.getColumnIndex(MediaStore.Video.Media.DURATION));
												
						videos.add(new VideoModel(id, title, path, size, duration, true));
					}
				} while (cursor.moveToNext());
			}

			cursor.close();
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
			e.printStackTrace();
			MediaUtils.showError(this, getResources().getString(
					R.string.msg_error_retrieve_video));
		} finally {
			// Runs on both success and failure, so the empty message and the adapter always match
			// the current list.
			if (videos.isEmpty()) {
				messageText.setVisibility(View.VISIBLE);
			}

			adapter.notifyDataSetChanged();			
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// 102 is the request code used by the gallery action.
		switch (requestCode) {
		case 102:
			if (resultCode == RESULT_OK && intent != null) {
				try {
					// Extract video path
					Uri uri = intent.getData();
					// A null path shows the load error. A null model is thrown on purpose so that
					// the catch shows the retrieve error instead.
					String path = MediaUtils.getPathFromUri(this, uri);

					if (path != null) {
						VideoModel video = MediaUtils.createVideoModel(this,
								path);

						if (video != null) {
							openVideo(video);
						} else {
							throw new NullPointerException();
						}
					} else {
						MediaUtils.showError(this, getResources().getString(
								R.string.error_load_video));
					}
				} catch (Exception e) {
					MediaUtils.showError(this, getResources().getString(
							R.string.msg_error_retrieve_video));
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videos);

		setupActionBar();

		// Intent defaults are chooser mode, single pick, no edit type and no result. Recreation
		// also restores the query and sort order.
		if (savedInstanceState == null) {
			// Extract extras
			Intent intent = getIntent();
			isChooser = intent.getBooleanExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isChooser", true);
			isSingle = intent.getBooleanExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isSingle", true);
			editType = intent.getIntExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", -1);
			returnResult = intent.getBooleanExtra("com.ralrarix.proappfr.editeurVideoCutterFr.returnResult", false);
		} else {
			query = savedInstanceState.getString("com.ralrarix.proappfr.editeurVideoCutterFr.query");
			sortOrder = savedInstanceState.getString("com.ralrarix.proappfr.editeurVideoCutterFr.sortOrder");
			isChooser = savedInstanceState.getBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.isChooser");
			isSingle = savedInstanceState.getBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.isSingle");
			editType = savedInstanceState.getInt("com.ralrarix.proappfr.editeurVideoCutterFr.editType");
			returnResult = savedInstanceState.getBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.returnResult");
			videoList = savedInstanceState.getParcelableArrayList("com.ralrarix.proappfr.editeurVideoCutterFr.videoList");
		}

		// The title is set from editType only in chooser mode, and the index must lie within
		// menu_titles.
		if (isChooser && editType != -1) {
			String[] titles = getResources().getStringArray(R.array.menu_titles);
			setActionBarTitle(titles[editType]);
		}

		resolver = getContentResolver();
		videos = new ArrayList<VideoModel>();
		messageText = (TextView) findViewById(R.id.txtMsg);
		messageText.setText(getResources().getString(R.string.msg_no_video));

		listView = (ListView) findViewById(R.id.page_video_list);
		listView.setFastScrollEnabled(true);
		
		adapter = new VideoAdapter(VideoChooser.this, this);
		// The animation adapter wraps VideoAdapter; loadVideos notifies the inner adapter
		// directly.
		SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(adapter);
        animationAdapter.setAbsListView(listView);
        listView.setAdapter(animationAdapter);
        listView.setOnItemClickListener(this);

		// Multi-pick mode shows a done button instead of opening a video on click.
		if (isSingle) {
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		} else {
			listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			
			FloatingActionButton doneButton = (FloatingActionButton) findViewById(R.id.fabDone);
			doneButton.setVisibility(View.VISIBLE);
			doneButton.setOnClickListener(new DoneClickListener(this));
			
		}

		thumbnailLoader = new ThumbnailLoader();

		// If Browser
		if (!isChooser) {
			storageRoot = EditorSettings.getInstance(this).getStoragePath();

			if (MediaUtils.isStorageAvailable()) {
				handler.post(queryRunnable);
			} else {
				messageText.setVisibility(View.VISIBLE);
				MediaUtils.showError(this, getResources().getString(R.string.error_storage));
			}
		} else {
			// If opening from Chooser
			handler.post(queryRunnable);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.video_menu, menu);

		// Search Manager
		searchView = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(menu
				.findItem(R.id.action_search));
		searchView.setQueryHint(getString(R.string.action_search));
		searchView.setOnQueryTextListener(this);

		// The gallery action is hidden in browse mode and for edit type 1.
		if (!isChooser || editType == 1) {
			MenuItem menuItem = menu.findItem(R.id.action_gallery);
			menuItem.setVisible(false);
		}

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			finish();
			return true;
		case R.id.action_gallery:
			try {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("video/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(Intent.createChooser(intent,
						getResources().getString(R.string.title_choose_video)),
						102);
			} catch (ActivityNotFoundException ex) {
				MediaUtils.showError(this, getResources().getString(
						R.string.error_video_chooser));
			}
			
			break;
		case R.id.action_sort_title:
			sortBy(MediaStore.Video.Media.TITLE + " COLLATE LOCALIZED ASC");
			break;
		case R.id.action_sort_date:
			sortBy(MediaStore.Video.Media.DATE_TAKEN + " DESC");
			break;
		case R.id.action_sort_album:
			sortBy(MediaStore.Video.Media.ALBUM + " ASC");
			break;
		case R.id.action_sort_artist:
			sortBy(MediaStore.Video.Media.ARTIST + " ASC");
			break;
		case R.id.action_sort_duration:
			sortBy(MediaStore.Video.Media.DURATION + " ASC");
			break;
		default:
			break;
		}
		
		// Handled items break out of the switch, so the super result is returned even for them.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Skips the reload only when both the old and new text are empty. Each change cancels the
		// pending query, so quickly typing "abc" runs a single query 300 ms after the last key.
		if (!TextUtils.isEmpty(query) || !TextUtils.isEmpty(newText)) {
			query = newText;
			
			handler.removeCallbacks(queryRunnable);
			handler.postDelayed(queryRunnable, 300);
		}
		
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		
		// Returning false leaves submission to the SearchView's default handling; filtering
		// already follows text changes.
		return false;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		VideoModel item = adapter.getVideo(position);
		
		// In browse mode a row click does nothing.
		if (isChooser) {
			openVideo(item);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Store the current state and list
		outState.putString("com.ralrarix.proappfr.editeurVideoCutterFr.sortOrder", sortOrder);
		outState.putString("com.ralrarix.proappfr.editeurVideoCutterFr.query", query);
		outState.putBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.isChooser", isChooser);
		outState.putBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.isSingle", isSingle);
		outState.putInt("com.ralrarix.proappfr.editeurVideoCutterFr.editType", editType);
		outState.putBoolean("com.ralrarix.proappfr.editeurVideoCutterFr.returnResult", returnResult);
		// Only videoList is saved; videos is rebuilt by the query after recreation.
		outState.putParcelableArrayList("com.ralrarix.proappfr.editeurVideoCutterFr.videoList", (ArrayList) videoList);

		super.onSaveInstanceState(outState);
	}
}
