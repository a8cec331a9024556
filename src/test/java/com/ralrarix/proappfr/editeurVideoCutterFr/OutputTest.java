/*
 * Tests OutputActivity's two pages, which list output files and show an empty view while there are
 * none. The test writes an mp4 dated a minute back into the default output directory, a new GIF
 * into the GIF directory and an mp3 into the audio one. It then expects the second page to hold
 * only the mp3 and the first page the GIF before the mp4. A tap on the mp4 must start an
 * ACTION_VIEW intent for that file, typed video/mp4.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrarix.utils.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OutputTest {
	/**
	 * The fragment must already have its view, or getView gives null and the lookup fails.
	 */
	private static ListView list(OutputFragment page) {
		return page.getView().findViewById(R.id.list_output);
	}

	/**
	 * Each item is a map whose "name" key holds the file name shown.
	 */
	private static String name(ListView list, int position) {
		return (String) ((Map) list.getItemAtPosition(position)).get("name");
	}

	/**
	 * Renders a lavfi source into out and fails the test unless ffmpeg exits with 0.
	 */
	private static void ffmpeg(File out, String input) throws Exception {
		assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", input,
				out.getPath()).start().waitFor());
	}

	@Test
	public void pagesListOutputsNewestFirstAndPlayThem() throws Exception {
		OutputActivity output = Robolectric.buildActivity(OutputActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView videos = list(output.firstPageFragment);
		assertEquals(0, videos.getCount());
		TextView empty = (TextView) videos.getEmptyView();
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(output.getString(R.string.msg_no_output), empty.getText());

		File video = new File(MediaUtils.getOutputDirectory(output), "clip.mp4");
		Device.makeVideo("clip", 1, 160, 120, false).renameTo(video);
		// Dating the mp4 a minute back makes the GIF, written next, the newer file, so
		// newest-first order puts the GIF at position 0.
		video.setLastModified(System.currentTimeMillis() - 60000);
		ffmpeg(new File(MediaUtils.getOutputDirectory(output, StorageDirectory.GIF), "anim.gif"), "testsrc=d=1:s=64x48:r=5");
		ffmpeg(new File(MediaUtils.getOutputDirectory(output, StorageDirectory.AUDIO), "tone.mp3"), "sine=d=1");

		ViewPager pager = output.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		ListView audio = list(output.secondPageFragment);
		assertEquals(1, audio.getCount());
		assertEquals("tone.mp3", name(audio, 0));
		pager.setCurrentItem(0);
		// The first page counted 0 before the files were written and now counts 2, read after
		// switching pages away and back.
		assertEquals(2, videos.getCount());
		assertEquals("anim.gif", name(videos, 0));
		assertEquals("clip.mp4", name(videos, 1));
		assertEquals(View.GONE, empty.getVisibility());

		// Position 1 is the older entry, the mp4.
		videos.performItemClick(null, 1, 1);
		Intent play = shadowOf(output).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/mp4", play.getType());
		assertEquals(Uri.fromFile(video), play.getData());
	}
}
