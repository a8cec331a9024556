package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Test helpers: follow the app from screen to screen as a user would, and wait for its jobs. */
final class Flow {
	private Flow() {
	}

	/** Runs the main looper until the condition holds (jobs run ffmpeg on other threads). */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Creates, starts and resumes the activity that the given one started last. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the job that the given screen handed to ProcessActivity to its end. */
	static ProcessActivity runJob(Activity from) {
		final ProcessActivity process = next(from, ProcessActivity.class);
		waitFor(() -> !process.isProcessing);
		return process;
	}
}
