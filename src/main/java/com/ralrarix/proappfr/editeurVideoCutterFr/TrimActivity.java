/*
 * Plays one video and lets the user pick a start and end on a TrimmerBar, then offers cutting, GIF
 * conversion, audio extraction or frame grabbing, depending on the edit type. onCreate reads
 * editType and the VideoModel from the intent or saved state, builds the bar and loads the video.
 * Once the player is prepared, onPrepared fills in the end position, sets up the bar and starts
 * playback and the progress loop. updateProgress posts itself every 100 ms on the main-thread
 * handler, and onDestroy cancels it. Each export action pauses playback first and opens a save
 * dialog whose result listener gets this activity.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrarix.utils.GrabFrameClient;
import com.ralrarix.utils.MediaUtils;
import com.melnykov.fab.FloatingActionButton;

import java.io.File;

/**
 * Allows cutting or trimming part of a video. 
 */
public class TrimActivity extends BaseActivity implements MediaPlayer.OnPreparedListener {
	private TrimmerBar trimmerBar = null;
	private FloatingActionButton playButton;
	private Handler handler = null;
	private Runnable progressRunnable = null;

	private VideoModel video;

	/**
	 * Positions are in milliseconds. Integer.MAX_VALUE means no end has been chosen yet; onPrepared
	 * replaces it with the video duration.
	 */
	long startPosition = 0, endPosition = Integer.MAX_VALUE;
	/**
	 * Null means no video is loaded; hasVideoSelected checks it before a cut.
	 */
	String videoPath = null;
	CustomVideoView videoView;
	/**
	 * -1 means no type. Otherwise it indexes menu_titles and picks the menu: 0 trim, 6 GIF, 7
	 * frame grab.
	 */
	int editType = -1;

	void updatePlayButton(boolean showPause) {
		playButton.setImageResource(showPause ? R.drawable.ic_pause_white : R.drawable.ic_play_arrow_white);
	}

	/**
	 * Gets the currently selected start position in seconds.
	 */
	final float getStartSeconds() {
		// Converts milliseconds to seconds, e.g. 2500 ms gives 2.5f.
		return (float) startPosition / 1000;
	}

	/**
	 * Resets the range so that onPrepared takes the full duration as the end. Any exception during
	 * setup is shown as an error instead of being thrown.
	 */
	private void loadVideo(final String videoPath) {
		try {
			// Load video from the given path
			this.videoPath = videoPath;

			if (this.videoPath != null) {
				startPosition = 0;
				endPosition = Integer.MAX_VALUE;

				videoView.setVisibility(View.VISIBLE);
				videoView.setVideoPath(this.videoPath);
				videoView.setMediaController(null);
				videoView.requestFocus();
				videoView.setOnPreparedListener(this);
			}
		} catch (Exception e) {
			MediaUtils.showError(this, getResources().getString(R.string.msg_error_retrieve_video));
		}
	}

	final float getSelectionSeconds() {
		// For example, start 1000 and end 4500 give 3.5 seconds. Before onPrepared runs,
		// endPosition still holds Integer.MAX_VALUE, so the result is very large.
		return (float) (endPosition - startPosition) / 1000;
	}

	private float getCurrentSeconds() {
		return (float) getCurrentPosition() / 1000;
	}

	/**
	 * Extract Audio
	 */
	private void extractAudio() {
		pauseVideo();
		
		// Show save dialog
		File oFile = MediaUtils.getOutputDirectory(TrimActivity.this,
				StorageDirectory.AUDIO);
		// The suggested output name is the input's base name plus a localized suffix, saved with a
		// .mp3 extension in the audio directory.
		String baseName = MediaUtils.getFileName(videoPath);
		
		// Customize dialog
		MergeDialog dialog = MergeDialog.newInstance(oFile.getAbsolutePath(),
				baseName + getString(R.string.appended_extaudio_filename), 
				".mp3", 
				1);
		dialog.setOnResultListener(new AudioResultListener(this));
		dialog.show(getSupportFragmentManager(),
				"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
	}

	private void convertToGif() {
		pauseVideo();

		// Show save dialog
		File oFile = MediaUtils.getOutputDirectory(TrimActivity.this,
				StorageDirectory.GIF);
		String baseName = MediaUtils.getFileName(videoPath);
		
		// Customize dialog
		VideoOutputDialog saveDialog = VideoOutputDialog.newInstance(
				oFile.getAbsolutePath(), baseName + getString(R.string.appended_conv_gif), ".gif", 5);
		saveDialog.setOnResultListener(new GifResultListener(this));
		saveDialog.show(getSupportFragmentManager(),
				"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
	}

	private void cutVideo() {
		pauseVideo();
		
		// Show save dialog
		File oFile = MediaUtils.getOutputDirectory(TrimActivity.this);
		String baseName = MediaUtils.getFileName(videoPath);
		
		// Customize dialog
		VideoOutputDialog saveDialog = VideoOutputDialog.newInstance(
				oFile.getAbsolutePath(), baseName + getString(R.string.appended_trim_filename), ".mp4",
				1);
		saveDialog.setOnResultListener(new TrimResultListener(this));
		saveDialog.show(getSupportFragmentManager(),
				"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
	}

	final void updateProgress() {
		// Update UI
		long remaining = endPosition - getCurrentPosition();

		// Update current position
		trimmerBar.setCurrentPosition(getCurrentPosition());

		if (remaining <= 0) {
			// Only playback stops here; the progress loop keeps rescheduling itself.
			pauseVideo();
		}

		// Removing any pending tick before posting keeps at most one tick queued, even when
		// onPrepared calls this method while the loop is already running.
		handler.removeCallbacks(progressRunnable);
		handler.postDelayed(progressRunnable, 100);
	}

	final void pauseVideo() {
		if (videoView.isPlaying()) {
			videoView.pause();
			updatePlayButton(false);
		}
	}

	final int getCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	private void seekVideo(int position) {
		videoView.seekTo(position);
	}

	private int getVideoDuration() {
		// Returns 0 while no view is bound.
		return videoView == null ? 0 : videoView.getDuration();
	}

	private boolean hasVideoSelected() {
		if (videoPath == null) {
			MediaUtils.showError(this, getResources()
					.getString(R.string.msg_error_no_selected_video));
			return false;
		}

		return true;
	}
	
	private boolean isLongEnough() {
		// Videos of 2000 ms or less are rejected, so an exactly two-second clip shows the
		// too-short error.
		if (getVideoDuration() <= 2000) {
			MediaUtils.showError(this, getResources()
					.getString(R.string.msg_error_too_short));
			return false;
		}
		
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trim);

		setupActionBar();

		// A fresh launch reads the intent. Recreation reads the keys written by
		// onSaveInstanceState, and loadVideo then resets the range to the full video.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			editType = intent.getIntExtra("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_EDIT_TYPE", -1);
			video = intent.getParcelableExtra("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_VIDEO");
		} else {
			editType = savedInstanceState.getInt("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_EDIT_TYPE");
			video = savedInstanceState.getParcelable("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_VIDEO");
		}

		if (editType != -1) {
			String[] titles = getResources().getStringArray(R.array.menu_titles);
			// editType is used as a raw index, so it must fall within the menu_titles array.
			setActionBarTitle(titles[editType]);
		}
		
		// Set up the layout containing the trimmer
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.trimmerLayout);
		// Clears any existing children so that only one TrimmerBar is ever attached.
		layout.removeAllViews();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pixel margins of 10 on the left and right keep the bar's ends off the screen edges.
		params.setMargins(10, 0, 10, 0);
		trimmerBar = new TrimmerBar(this);
		trimmerBar.setOnTrimmerBarListener(new TrimmerListener(this));
		layout.addView(trimmerBar, params);

		// Find the view containing the video
		videoView = (CustomVideoView) findViewById(R.id.videoView);

		// Bound to the main looper so that progress ticks can update views directly.
		handler = new Handler(Looper.getMainLooper());
		progressRunnable = new ProgressTask(this);

		playButton = (FloatingActionButton) findViewById(R.id.fabPlay);
		playButton.setOnClickListener(new PlayClickListener(this));

		if (video != null) {
			loadVideo(video.getPath());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only types 0, 6 and 7 have their own menu; any other type falls back to the default.
		switch (editType) {
		case 0:
			getMenuInflater().inflate(R.menu.trim_menu, menu);

			break;
		case 6:
			getMenuInflater().inflate(R.menu.gif_menu, menu);

			break;
		case 7:
			getMenuInflater().inflate(R.menu.grab_frame_menu, menu);

			break;
		default:
			return super.onCreateOptionsMenu(menu);
		}

		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (handler != null && progressRunnable != null) {
			handler.removeCallbacks(progressRunnable);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.action_cut:
			// Cutting needs a loaded path and more than two seconds of video; the GIF and audio
			// actions run without these checks.
			if (hasVideoSelected() && isLongEnough()) {
				cutVideo();
			}
			
			return true;
		case R.id.action_conv_gif:
			convertToGif();

			return true;
		case R.id.action_extract_audio:
			extractAudio();
			
			return true;
		case R.id.action_grab_frame:
			// A frame is grabbed only while paused, taken at the current playback position in
			// seconds.
			if (videoView.isPlaying()) {
				MediaUtils.showError(this,
						getString(R.string.msg_stop_video_grab_frame));	
			} else {
				// Capture frame from video
				GrabFrameClient.getInstance(this).extractFrame(videoPath, getCurrentSeconds());
			}
			
			return true;
		case R.id.action_grab_frame_setting:
			MergeDialog dialog = MergeDialog.newInstance();
			dialog.show(getSupportFragmentManager(),
					"com.ralrarix.proappfr.editeurVideoCutterFr.dialog");
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// Setup trimmer
		int videoDuration = getVideoDuration();
		
		// Use the full duration if no end position was set
		if (endPosition == Integer.MAX_VALUE) {
			endPosition = videoDuration;	
		}
		
		videoView.setVideoDimensions(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
		
		// The bar gets the range and the full duration so it can scale its handles.
		trimmerBar.setValues(startPosition, endPosition, videoDuration);

		// Play video
		seekVideo((int) startPosition);
		videoView.start();
		updatePlayButton(true);
		updateProgress();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only editType and the video are saved; the positions come back from loadVideo.
		outState.putInt("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_EDIT_TYPE", editType);
		outState.putParcelable("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_VIDEO", video);

		super.onSaveInstanceState(outState);
	}
}
