/*
 * Robolectric tests of MergeActivity, fed a list of VideoModel through the videoList extra. The
 * first test calls the DragSortListView's drop and remove listeners directly, read by reflection.
 * It then merges the two remaining clips through the options dialog and checks ProcessActivity's
 * output with ffprobe. The second test shows that merging a single video toasts, opens
 * VideoChooser, and appends the chooser's result to the list.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.Spinner;

import com.mobeta.android.dslv.DragSortListView;
import com.ralrarix.utils.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MergeTest {
	/**
	 * One model is built per path with MediaUtils.createVideoModel, in argument order, to form the
	 * list extra.
	 */
	private static MergeActivity start(File... files) {
		ArrayList<VideoModel> videos = new ArrayList<VideoModel>();
		for (File f : files) {
			videos.add(MediaUtils.createVideoModel(RuntimeEnvironment.getApplication(), f.getPath()));
		}
		return Robolectric.buildActivity(MergeActivity.class, new Intent().putParcelableArrayListExtra(
				"com.ralrarix.proappfr.editeurVideoCutterFr.videoList", videos)).setup().get();
	}

	/**
	 * Each title is followed by a space, as in "trois.mp4 un.mp4 ", which is the form the
	 * assertions compare.
	 */
	private static String names(MergeActivity merge) {
		String names = "";
		for (VideoModel v : merge.videoList) {
			names += v.getTitle() + " ";
		}
		return names;
	}

	@Test
	public void reordersRemovesAndMerges() {
		MergeActivity merge = start(Device.makeVideo("un", 2, 320, 240, true),
				Device.makeVideo("deux", 3, 640, 360, true), Device.makeVideo("trois", 1, 240, 320, false));
		// The listeners are called without simulating touches. drop(2, 0) moves trois to the
		// front, giving trois un deux, and remove(2) then takes out deux, leaving trois un.
		DragSortListView list = (DragSortListView) merge.findViewById(R.id.list);
		((DragSortListView.DropListener) ReflectionHelpers.getField(list, "mDropListener")).drop(2, 0);
		((DragSortListView.RemoveListener) ReflectionHelpers.getField(list, "mRemoveListener")).remove(2);
		assertEquals("trois.mp4 un.mp4 ", names(merge));
		assertEquals(2, list.getAdapter().getCount());

		shadowOf(merge).clickMenuItem(R.id.action_merge);
		// Idling the main looper lets the dialog fragment's pending work run before it is looked
		// up by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ((DialogFragment) merge.getSupportFragmentManager()
				.findFragmentByTag("com.ralrarix.proappfr.editeurVideoCutterFr.dialog")).getDialog();
		((Spinner) dialog.findViewById(R.id.spnOption)).setSelection(1);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		ProcessActivity process = Flow.runJob(merge);
		File out = new File(process.getIntent().getStringExtra("com.ralrarix.proappfr.editeurVideoCutterFr.oFile"));
		// A duration of 3 s, within 0.3, is trois (1 s) plus un (2 s). The expected streams are
		// one 640x360 video and one audio, although trois has no audio track.
		assertEquals(3, Device.duration(out), 0.3);
		// replaceAll removes every key=N/A line, so only real values are compared.
		assertEquals("codec_type=video\nwidth=640\nheight=360\ncodec_type=audio\n",
				Device.ffprobe(out, "stream=codec_type,width,height").replaceAll("\\w+=N/A\n", ""));
	}

	@Test
	public void mergeOfOneOpensChooserWhoseResultAppends() {
		MergeActivity merge = start(Device.makeVideo("seul", 1, 320, 240, true));
		Device.makeVideo("autre", 1, 160, 120, true);
		shadowOf(merge).clickMenuItem(R.id.action_merge);
		assertEquals(merge.getString(R.string.msg_choose_file_merge), ShadowToast.getTextOfLatestToast());

		VideoChooser chooser = Flow.next(merge, VideoChooser.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(chooser.returnResult);
		// The chooser's first video is expected to be autre, as the final names show.
		chooser.videoList.add(chooser.videos.get(0));
		chooser.findViewById(R.id.fabDone).performClick();
		assertTrue(chooser.isFinishing());
		// The chooser's result code and intent are handed to onActivityResult by hand, with
		// request code 100.
		merge.onActivityResult(100, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		assertEquals("seul.mp4 autre.mp4 ", names(merge));
	}
}
