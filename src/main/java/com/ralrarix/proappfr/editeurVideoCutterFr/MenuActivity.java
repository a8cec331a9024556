/*
 * Home screen. It shows the editing tools as a grid of icon and title pairs; tapping one opens the
 * video chooser with the tile's position as the edit type. On wide screens the grid is inset to a
 * centred 600dp column. The screen counts fresh launches and shows a dialog once the count passes
 * ten, unless the settings report a rating. The options menu opens the output list, the
 * output-folder chooser, the rating page and a store search for the publisher.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.ralrarix.utils.EditorSettings;
import com.ralrarix.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private String[] titles;
	private int[] iconIds;
	private GridView gridView;
	
	/**
	 * Divides by the display density, so 1080 px at density 3.0 becomes 360 dp.
	 */
	private float pixelsToDp(int px) {
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float dp = px / metrics.density;
		return dp;
	}
	
	private float dpToPixels(int dp) {
		Resources r = getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, r.getDisplayMetrics());
		return px;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		titles = getResources().getStringArray(R.array.menu_titles);
		// The order matters. titles[i] is paired with iconIds[i], so menu_titles needs at least as
		// many entries as there are icons, and a tile's position becomes the edit type passed
		// onward.
		iconIds = new int[]{R.drawable.ic_trime,
				R.drawable.ic_merge,
				R.drawable.ic_mute,
				R.drawable.ic_audio,
				R.drawable.ic_rotate,
				R.drawable.ic_speed,
				R.drawable.ic_conv_gif,
				R.drawable.ic_grab_frame,
				R.drawable.ic_compress,
				R.drawable.ic_effect};
		List<MenuItemData> dataList = new ArrayList<MenuItemData>();
		for(int i = 0; i < iconIds.length; i++){
			MenuItemData data = new MenuItemData(this, iconIds[i], titles[i]);
			dataList.add(data);
		}
		gridView = (GridView)findViewById(R.id.grid_main);
		gridView.setAdapter(new MenuGridAdapter(this, this, dataList));
		gridView.setOnItemClickListener(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float screenWidthDp = pixelsToDp(metrics.widthPixels);
		float screenHeightDp = pixelsToDp(metrics.heightPixels);
		// On wide screens, center the grid in a 600dp wide area
		if(screenWidthDp >= 600){
			// With a 800dp wide screen, each side margin is (800 - 600) / 2 = 100dp.
			float gridSideDp = (screenWidthDp - 600f) / 2f;
			// Fractional dp are truncated before conversion.
			float gridSidePx = dpToPixels((int)gridSideDp);
			float gridTopPx = 0;
			// Screens taller than 550dp also get a 30dp top margin.
			if(screenHeightDp > 550){
				gridTopPx = dpToPixels(30);
			}
			RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
	        params.setMargins((int)gridSidePx, (int)gridTopPx, (int)gridSidePx, 0); 
	        gridView.setLayoutParams(params);
		}
		
		// Only checked on a fresh start, not on recreation after rotation. The count rises by one
		// per launch until it exceeds 10. From then on the dialog tagged "RATE" is shown on every
		// fresh launch, and the count stays put.
		if(savedInstanceState == null && !EditorSettings.getInstance(MenuActivity.this).hasRated()){
			int runCount = EditorSettings.getInstance(MenuActivity.this).getLaunchCount();
			if(runCount > 10){
				VideoOutputDialog dialog = VideoOutputDialog.newInstance();
				dialog.show(getSupportFragmentManager(), "RATE");
			}
			else {
				EditorSettings.getInstance(MenuActivity.this).setLaunchCount(runCount + 1);
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(MenuActivity.this, VideoChooser.class);
		// Position 1 is the merge tile, the only one that asks the chooser for multiple selection.
		if(position == 1){
			intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isSingle", false);
		}
		intent.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", position);
		startActivity(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items report true; anything else defers to the superclass.
		boolean result = true;
		
		switch (item.getItemId()) {
		case R.id.action_output:
			Intent intent = new Intent(MenuActivity.this, OutputActivity.class);
			startActivity(intent);
			break;
			
		case R.id.action_change_output:
			if(MediaUtils.isStorageAvailable()){
				Intent folderIntent = new Intent(MenuActivity.this, FolderChooser.class);
				startActivity(folderIntent);
			} else {
				MediaUtils.showToast(MenuActivity.this,getString(R.string.error_storage));
			}
			break;
		case R.id.action_rate:
			MediaUtils.openRatingPage(MenuActivity.this);
			break;
		case R.id.action_more_apps:
			Intent goToMarket = new Intent(Intent.ACTION_VIEW);
			String pubName = getString(R.string.publisher_name);
			// startActivity throws when nothing can open the market scheme, so the catch retries
			// with the web search URL.
			try {
				goToMarket.setData(Uri.parse("market://search?q=pub:"+pubName));
				startActivity(goToMarket);
			} catch (Exception e) {
				goToMarket.setData(Uri.parse("http://play.google.com/store/search?q=pub:"+pubName));
				startActivity(goToMarket);
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);	
			break;
		}
		return result;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
	}
}
