/*
 * Starts ProcessActivity directly, with the extras set by mute, on a real ffmpeg job that drops
 * audio and copies video, then checks the screen when the job ends. One test samples the progress
 * text while waiting, one points at a missing input to get the error message, and one cancels
 * mid-job. The cancel test expects the output deleted, the service no longer processing and
 * MenuActivity started. Every test writes the same muet.mp4 under Device.storage().
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ProcessTest {
	private static final String P = "com.ralrarix.proappfr.editeurVideoCutterFr.";
	/**
	 * All instances share this path; -y lets a job overwrite a file left by an earlier test.
	 */
	private final File out = new File(Device.storage(), "muet.mp4");

	/** Starts ProcessActivity as BaseActivity.startProcess does, with a mute job read in real time (-re). */
	private ProcessActivity mute(File in) {
		// -re reads the input at its native rate, so a 5 s clip takes about 5 s and progress can
		// be seen between the ends; the duration extra of 5 matches the clip length.
		String[] args = {"-y", "-re", "-i", in.getPath(), "-an", "-c:v", "copy", out.getPath()};
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessActivity.class)
				.putExtra(P + "extra_comm", args).putExtra(P + "iFile", in.getPath())
				.putExtra(P + "oFile", out.getPath()).putExtra(P + "duration", 5).putExtra(P + "editType", 2);
		return Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
	}

	private static String text(ProcessActivity p, int id) {
		return ((TextView) p.findViewById(id)).getText().toString();
	}

	@Test
	public void jobShowsProgressThenSuccess() {
		ProcessActivity p = mute(Device.makeVideo("in", 5, 320, 240, true));
		Set<Integer> shown = new HashSet<>();
		// Each poll records the percent shown, with text like "42 %" giving 42, until isProcessing
		// turns false.
		Flow.waitFor(() -> {
			String s = text(p, R.id.txtProgress);
			if (!s.isEmpty()) {
				shown.add(Integer.valueOf(s.replace(" %", "")));
			}
			return !p.isProcessing;
		});
		// At least one value strictly between 0 and 100 shows that progress appeared during the
		// job, not only at its start or end.
		assertTrue(shown.toString(), shown.stream().anyMatch(n -> n > 0 && n < 100));
		assertEquals(View.VISIBLE, p.findViewById(R.id.completedLayout).getVisibility());
		assertEquals(View.GONE, p.findViewById(R.id.progressLayout).getVisibility());
		assertEquals(p.getString(R.string.msg_removed, out.getPath()), text(p, R.id.txtCompleted));
		assertTrue(out.isFile());
		assertTrue(p.findViewById(R.id.btnPlay).isEnabled());
	}

	@Test
	public void missingInputEndsWithToolError() {
		// absent.mp4 is never created, so ffmpeg fails to open its input.
		ProcessActivity p = mute(new File(Device.storage(), "absent.mp4"));
		Flow.waitFor(() -> !p.isProcessing);
		assertEquals(p.getString(R.string.msg_error_remove), text(p, R.id.txtCompleted));
		assertFalse(p.findViewById(R.id.btnPlay).isEnabled());
	}

	@Test
	public void cancelStopsJobAndDeletesOutput() throws Exception {
		ProcessActivity p = mute(Device.makeVideo("in", 5, 320, 240, false));
		// Waits until ffmpeg has begun writing and progress is shown, so the cancel comes mid-job.
		Flow.waitFor(() -> out.isFile() && !text(p, R.id.txtProgress).isEmpty());
		p.findViewById(R.id.btnCancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(out.exists());
		assertFalse(p.service.isProcessing());
		assertEquals(MenuActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		// killProcess does nothing here: ffmpeg runs on; let it end within this test.
		Flow.waitFor(() -> !p.isProcessing);
		// Even after ffmpeg has finished on its own, the output must still be absent.
		assertFalse(out.exists());
	}
}
