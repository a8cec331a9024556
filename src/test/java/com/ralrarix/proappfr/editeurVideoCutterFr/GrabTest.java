/*
 * Tests the frame-grab menu action of TrimActivity. The first click, before fabPlay is pressed,
 * only shows the msg_stop_video_grab_frame toast and writes nothing. After fabPlay and a seek to 2
 * s, grab clicks the action and waits for a new toast. It then reads the JPEG path from the end of
 * that toast and measures the image's mean saturation with ffprobe, so a colour grab can be told
 * from one made after greyscale is chosen.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import com.ralrarix.utils.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GrabTest {
	/** Grabs the paused frame and gives the mean saturation of the JPEG that the toast names. */
	private static double grab(TrimActivity a, File dir) throws Exception {
		// The count is taken before the click so that waitFor ends only on a toast from this grab,
		// not on an older one.
		int toasts = ShadowToast.shownToastCount();
		shadowOf(a).clickMenuItem(R.id.action_grab_frame);
		Flow.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		// Formatting the message with an empty argument gives the text that comes before the path,
		// so the rest of the toast is read as the JPEG's path.
		String prefix = a.getString(R.string.msg_extracted_image, "");
		String text = ShadowToast.getTextOfLatestToast();
		assertTrue(text, text.startsWith(prefix));
		File jpeg = new File(text.substring(prefix.length()));
		assertEquals(dir, jpeg.getParentFile());
		assertEquals("codec_name=mjpeg", Device.ffprobe(jpeg, "stream=codec_name").trim());
		// SATAVG is the mean saturation of the converted frame; nw=1:nk=1 prints the bare value,
		// so it parses as a double.
		Process p = new ProcessBuilder("ffprobe", "-v", "error", "-f", "lavfi", "-i",
				"movie=" + jpeg + ",format=yuv444p,signalstats", "-show_entries",
				"frame_tags=lavfi.signalstats.SATAVG", "-of", "default=nw=1:nk=1").start();
		return Double.parseDouble(new String(p.getInputStream().readAllBytes()).trim());
	}

	@Test
	public void grabsPausedFrameWithChosenEffect() throws Exception {
		TrimActivity a = TrimTest.open(Device.makeVideo("grab", 4, 320, 240, false), 7);
		File dir = MediaUtils.getOutputDirectory(a, StorageDirectory.IMAGES);
		shadowOf(a).clickMenuItem(R.id.action_grab_frame);
		assertEquals(a.getString(R.string.msg_stop_video_grab_frame), ShadowToast.getTextOfLatestToast());
		assertEquals(0, dir.list().length);

		a.findViewById(R.id.fabPlay).performClick();
		a.videoView.seekTo(2000);
		// The colour test pattern grabs with a mean saturation above 20.
		assertTrue(grab(a, dir) > 20);

		shadowOf(a).clickMenuItem(R.id.action_grab_frame_setting);
		// Row 1 of the effect list is greyscale.
		Dialog d = TrimTest.dialog();
		((ViewGroup) d.findViewById(R.id.layoutEffects)).getChildAt(1).performClick();
		d.findViewById(android.R.id.button1).performClick();
		// After greyscale is chosen, the grab's saturation is expected to be 0, within 1.
		assertEquals(0, grab(a, dir), 1);
	}
}
