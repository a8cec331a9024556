/*
 * Drives VideoChooser under Robolectric, using two videos made on the simulated device. One test
 * checks the single-pick list: thumbnail size, row label, search, title sort, the empty message,
 * and a gallery pick that opens TrimActivity. The other checks merge mode: toggling picks, the
 * done button, and that MergeActivity gets the videos in tap order.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {
	private VideoChooser open(boolean single) {
		Device.makeVideo("abeille", 1, 320, 240, false);
		Device.makeVideo("zebre", 2, 160, 120, true);
		VideoChooser chooser = Robolectric.buildActivity(VideoChooser.class, new Intent()
				.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.isSingle", single)
				.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", single ? 0 : 1)).setup().get();
		// Lets the chooser's posted loading work finish before callers read its list.
		shadowOf(Looper.getMainLooper()).idle();
		return chooser;
	}

	private static List<String> titles(List<VideoModel> videos) {
		List<String> titles = new ArrayList<String>();
		for (VideoModel v : videos) {
			titles.add(v.getTitle());
		}
		return titles;
	}

	private static View row(VideoChooser chooser, int position) {
		ListView list = (ListView) chooser.findViewById(R.id.page_video_list);
		return list.getAdapter().getView(position, null, list);
	}

	private static void type(VideoChooser chooser, String text) {
		chooser.onQueryTextChange(text);
		// Advances the looper 300 ms, so search work posted with a delay of up to that has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@Test
	public void listsSearchesSortsAndOpensGalleryPick() {
		VideoChooser chooser = open(true);
		ImageView thumb = (ImageView) row(chooser, 0).findViewById(R.id.imgThumb);
		// The thumbnail arrives later, so the test waits for a bitmap 72 pixels high and then
		// expects it to be 96 pixels wide.
		Flow.waitFor(() -> ((BitmapDrawable) thumb.getDrawable()).getBitmap().getHeight() == 72);
		assertEquals(96, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		String text = ((TextView) row(chooser, 0).findViewById(R.id.txtTitle)).getText().toString();
		// The default order puts zebre before abeille, so the list does not start sorted by title.
		assertEquals(Arrays.asList("zebre.mp4", "abeille.mp4"), titles(chooser.videos));
		// The label is the title, a newline, a two-digit minutes:seconds duration, two spaces and
		// a size in KB.
		assertTrue(text, text.matches("\\w+\\.mp4\\n00:0[12]  \\d+ KB"));

		type(chooser, "zeb");
		assertEquals(Arrays.asList("zebre.mp4"), titles(chooser.videos));
		type(chooser, "");
		shadowOf(chooser).clickMenuItem(R.id.action_sort_title);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("abeille.mp4", "zebre.mp4"), titles(chooser.videos));

		// Read after the title sort, so index 1 is zebre's media store id, which the gallery
		// result reuses.
		int id = chooser.videos.get(1).getId();
		type(chooser, "rien");
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.txtMsg).getVisibility());

		shadowOf(chooser).clickMenuItem(R.id.action_gallery);
		Intent gallery = shadowOf(chooser).getNextStartedActivity();
		// The gallery result is a media store content URI for that id, which the chooser turns
		// into the video it passes to TrimActivity.
		shadowOf(chooser).receiveResult(gallery, VideoChooser.RESULT_OK, new Intent().setData(
				ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)));
		Intent trim = shadowOf(chooser).getNextStartedActivity();
		assertEquals(TrimActivity.class.getName(), trim.getComponent().getClassName());
		VideoModel video = trim.getParcelableExtra("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_VIDEO");
		assertEquals("zebre.mp4", video.getTitle());
	}

	@Test
	public void mergeModePicksInOrderAndDoneStartsMerge() {
		VideoChooser chooser = open(false);
		// Row 1 is picked before row 0, so the merge list comes out reversed from the chooser's
		// order.
		row(chooser, 1).performClick();
		row(chooser, 0).performClick();
		View again = row(chooser, 0);
		// A second tap unchecks the picked row, and a third picks it again, so both videos are
		// picked when done is pressed.
		again.performClick();
		assertFalse(((CheckBox) again.findViewById(R.id.chkPick)).isChecked());
		again.performClick();
		assertEquals(View.VISIBLE, chooser.findViewById(R.id.fabDone).getVisibility());
		chooser.findViewById(R.id.fabDone).performClick();

		MergeActivity merge = Flow.next(chooser, MergeActivity.class);
		assertEquals(Arrays.asList(titles(chooser.videos).get(1), titles(chooser.videos).get(0)),
				titles(merge.videoList));
	}
}
