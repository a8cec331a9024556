/*
 * Tests TrimActivity's selection tools. open starts it with an edit type and a VideoModel, as
 * VideoChooser does, and drag sends a down, a move and an up to the trimmer bar. runOnSelection
 * drags the handles to 1 s and 4 s, then runs a menu action through its dialog and
 * ProcessActivity. The tests check 3 s cut, audio and GIF outputs, and expect playback started at
 * 5 s to restart at the selection's start. They also check that a 2 s clip is refused.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrarix.utils.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TrimTest {
	/** Opens the video as VideoChooser does. */
	static TrimActivity open(File video, int editType) {
		Context c = RuntimeEnvironment.getApplication();
		Intent i = new Intent(c, TrimActivity.class)
				.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_EDIT_TYPE", editType)
				.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.EXTRA_VIDEO",
						MediaUtils.createVideoModel(c, video.getPath()));
		TrimActivity a = Robolectric.buildActivity(TrimActivity.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static Dialog dialog() {
		// Idling first lets a dialog posted by the last action appear; getLatestDialog gives null
		// when no dialog has been shown.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private static void drag(View bar, float from, float to) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// All three events share one timestamp and y = 10. Only ACTION_DOWN, which equals 0,
			// uses from, while the move and the up both use to.
			bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == 0 ? from : to, 10, 0));
		}
	}

	/** Drags the handles to 1 s and 4 s, runs the menu action's job and gives its output. */
	private static File runOnSelection(TrimActivity a, int action) {
		View bar = ((ViewGroup) a.findViewById(R.id.trimmerLayout)).getChildAt(0);
		// Converts milliseconds to bar pixels: with a 600 px bar and a 6000 ms video, 1 s maps to
		// x = 100 and 4 s to x = 400.
		float msToX = (float) bar.getWidth() / a.videoView.getDuration();
		// The first drag starts at the left edge and the second at the right edge, each expected
		// to move the handle found there.
		drag(bar, 0, 1000 * msToX);
		drag(bar, bar.getWidth(), 4000 * msToX);
		assertEquals(3, a.getSelectionSeconds(), 0.05);
		shadowOf(a).clickMenuItem(action);
		// android.R.id.button1 is the dialog's positive button.
		dialog().findViewById(android.R.id.button1).performClick();
		ProcessActivity p = Flow.runJob(a);
		assertTrue(p.finalMessage, !p.isError);
		File out = new File(p.outputFile);
		assertEquals(3, Device.duration(out), 0.25);
		return out;
	}

	@Test
	public void cutGifAndAudioOfSelection() {
		File video = Device.makeVideo("six", 6, 320, 240, true);
		TrimActivity a = open(video, 0);
		// The end handle starts at the full duration, 6000 ms within 100.
		assertEquals(6000, a.endPosition, 100);
		assertEquals(a.videoView.getDuration(), a.endPosition);

		File cut = runOnSelection(a, R.id.action_cut);
		assertTrue(Device.ffprobe(cut, "stream=codec_name").contains("codec_name=h264"));
		// Playing from 5 s, past the 4 s end, is expected to restart at the 1 s start.
		a.videoView.seekTo(5000);
		a.findViewById(R.id.fabPlay).performClick();
		assertEquals(1000, a.getCurrentPosition(), 10);
		assertTrue(a.videoView.isPlaying());
		File mp3 = runOnSelection(a, R.id.action_extract_audio);
		assertEquals("codec_name=mp3", Device.ffprobe(mp3, "stream=codec_name").trim());
		// A new TrimActivity opened with edit type 6 runs the GIF action on the same selection.
		File gif = runOnSelection(open(video, 6), R.id.action_conv_gif);
		assertEquals("codec_name=gif", Device.ffprobe(gif, "stream=codec_name").trim());
	}

	@Test
	public void shortVideoIsRefused() {
		TrimActivity a = open(Device.makeVideo("two", 2, 320, 240, false), 0);
		shadowOf(a).clickMenuItem(R.id.action_cut);
		assertEquals(a.getString(R.string.msg_error_too_short), ShadowToast.getTextOfLatestToast());
		// The refusal comes before any dialog, so dialog() finds none.
		assertNull(dialog());
	}
}
