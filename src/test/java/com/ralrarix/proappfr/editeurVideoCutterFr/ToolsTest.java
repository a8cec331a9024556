/*
 * Runs each editing tool end to end. open starts VideoChooser with an editType, taps the given
 * video and returns the options dialog it shows. Confirming starts a ProcessActivity that
 * Flow.runJob waits on, and the output is then checked with ffprobe. toolsMakeTheirOutputs walks a
 * table of editType, option and expected size. emptyNameIsRefused checks that a blank name keeps
 * the dialog open, shows a toast and starts nothing. The chooser field holds the activity from the
 * latest open call, which runJob and the assertions read.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	private VideoChooser chooser;

	/** Opens the tool's chooser as the menu does, taps the video and gives the dialog shown. */
	private AlertDialog open(int editType, File video) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoChooser.class)
				.putExtra("com.ralrarix.proappfr.editeurVideoCutterFr.editType", editType);
		chooser = Robolectric.buildActivity(VideoChooser.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		int position = 0;
		// A linear search by path; if the file is not listed, get runs past the end of the list
		// and throws IndexOutOfBoundsException.
		while (!chooser.videos.get(position).getPath().equals(video.getPath())) {
			position++;
		}
		((ListView) chooser.findViewById(R.id.page_video_list)).performItemClick(null, position, 0);
		// Idling lets the dialog fragment's pending work run before it is found by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ((DialogFragment) chooser.getSupportFragmentManager()
				.findFragmentByTag("com.ralrarix.proappfr.editeurVideoCutterFr.dialog")).getDialog();
	}

	/** Mean saturation of the first frame. */
	private static double saturation(File f) throws Exception {
		// -read_intervals %+#1 reads only the first frame, and csv=p=0 prints its SATAVG alone.
		Process p = new ProcessBuilder("ffprobe", "-v", "error", "-f", "lavfi", "-i", "movie=" + f + ",signalstats",
				"-read_intervals", "%+#1", "-show_entries", "frame_tags=lavfi.signalstats.SATAVG", "-of", "csv=p=0")
				.start();
		return Double.parseDouble(new String(p.getInputStream().readAllBytes()).trim());
	}

	@Test
	public void toolsMakeTheirOutputs() throws Exception {
		File video = Device.makeVideo("clip", 2, 480, 360, true);
		// editType, chosen option (effect row for 9), expected width and height
		int[][] jobs = { { 2, 0, 480, 360 }, { 3, 1, 0, 0 }, { 4, 0, 360, 480 }, { 5, 3, 480, 360 },
				{ 8, 0, 320, 240 }, { 9, 1, 480, 360 } };
		// Trace for {5, 3, 480, 360}: spinner option 3 is chosen, and the output must keep 480x360
		// with h264 video and aac audio and last 1 s, within 0.15.
		for (int[] job : jobs) {
			AlertDialog dialog = open(job[0], video);
			if (job[0] == 9) {
				((ViewGroup) dialog.findViewById(R.id.layoutEffects)).getChildAt(job[1]).performClick();
			} else {
				((Spinner) dialog.findViewById(R.id.spnOption)).setSelection(job[1]);
			}
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ProcessActivity process = Flow.runJob(chooser);
			// finalMessage becomes the assertion message when the job ended in error.
			assertTrue(process.finalMessage, !process.isError);

			File out = new File(process.outputFile);
			// Expected audio: none for editType 2, only an mp3 stream with no video for 3, and aac
			// after h264 video for the rest.
			String audio = job[0] == 2 ? "" : "codec_name=" + (job[0] == 3 ? "mp3" : "aac") + "\ncodec_type=audio\n";
			assertEquals(job[0] == 3 ? audio : "codec_name=h264\ncodec_type=video\nwidth=" + job[2] + "\nheight="
					+ job[3] + "\n" + audio, Device.ffprobe(out, "stream=codec_name,codec_type,width,height"));
			if (job[0] == 3) {
				// The mp3 must land in a folder named StorageDirectory.AUDIO.
				assertEquals(StorageDirectory.AUDIO, out.getParentFile().getName());
			} else if (job[0] == 5) {
				assertEquals(1, Device.duration(out), 0.15);
			} else if (job[0] == 9) {
				// The colour source is above 50 in mean saturation, and the effect's output is
				// below 1.
				assertTrue(saturation(video) > 50 && saturation(out) < 1);
			}
		}
	}

	@Test
	public void emptyNameIsRefused() {
		File video = Device.makeVideo("clip", 1, 160, 120, false);
		// Both the spinner dialog of editType 2 and the effect dialog of editType 9 must refuse an
		// empty name.
		for (int editType : new int[] { 2, 9 }) {
			AlertDialog dialog = open(editType, video);
			((EditText) dialog.findViewById(R.id.edtName)).setText("");
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

			assertTrue(dialog.isShowing());
			assertEquals(chooser.getString(R.string.msg_error_empty_name), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(chooser).getNextStartedActivity());
		}
	}
}
