/*
 * Walks the output-folder flow: it opens FolderChooser from MenuActivity, creates a folder through
 * the add dialog, checks which entries the list leaves out, enters and leaves the folder, and
 * applies it. It then runs a job from the video chooser and checks that the output lands in that
 * folder.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.ralrarix.utils.EditorSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {
	private static AlertDialog newFolder(FolderChooser chooser, String name) {
		shadowOf(chooser).clickMenuItem(R.id.action_add_folder);
		// The dialog's view is the EditText that takes the folder name.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		// A refused name leaves the dialog open, which the test reads through isShowing.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return dialog;
	}

	private static int indexOf(FolderChooser chooser, File dir) {
		ListView list = chooser.findViewById(R.id.home_list);
		for (int i = 0; i < list.getCount(); i++) {
			if (dir.equals(list.getItemAtPosition(i))) {
				return i;
			}
		}
		return -1;
	}

	private static void enter(FolderChooser chooser, File dir) {
		((ListView) chooser.findViewById(R.id.home_list)).performItemClick(null, indexOf(chooser, dir), 0);
		assertEquals(dir, chooser.currentDir);
	}

	@Test
	public void makeEnterAndApplyAFolder() throws Exception {
		File root = new File(EditorSettings.defaultOutputDir);
		File hidden = new File(root, ".cache");
		File file = new File(root, "notes.txt");
		hidden.mkdirs();
		file.createNewFile();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		shadowOf(menu).clickMenuItem(R.id.action_change_output);
		FolderChooser chooser = Flow.next(menu, FolderChooser.class);
		File clips = new File(root, "Clips");

		assertTrue(newFolder(chooser, " ").isShowing());
		assertEquals(chooser.getString(R.string.msg_empty_folder_name), ShadowToast.getTextOfLatestToast());
		assertFalse(newFolder(chooser, "Clips").isShowing());
		assertTrue(indexOf(chooser, clips) >= 0);
		// A dot-named folder and a plain file are both left out of the list.
		assertEquals(-1, indexOf(chooser, hidden));
		assertEquals(-1, indexOf(chooser, file));
		// A second Clips already exists, so creation fails, the create error is shown and the
		// dialog stays open.
		assertTrue(newFolder(chooser, "Clips").isShowing());
		assertEquals(chooser.getString(R.string.msg_error_create_folder), ShadowToast.getTextOfLatestToast());

		enter(chooser, clips);
		// Home inside a sub-folder goes up one level instead of finishing the screen.
		shadowOf(chooser).clickMenuItem(android.R.id.home);
		assertEquals(root, chooser.currentDir);
		assertFalse(chooser.isFinishing());
		enter(chooser, clips);
		shadowOf(chooser).clickMenuItem(R.id.action_apply);
		assertTrue(chooser.isFinishing());

		Device.makeVideo("clip", 1, 160, 120, true);
		((GridView) menu.findViewById(R.id.grid_main)).performItemClick(null, 2, 2);
		VideoChooser videos = Flow.next(menu, VideoChooser.class);
		shadowOf(Looper.getMainLooper()).idle();
		((ListView) videos.findViewById(R.id.page_video_list)).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ((DialogFragment) videos.getSupportFragmentManager()
				.findFragmentByTag("com.ralrarix.proappfr.editeurVideoCutterFr.dialog")).getDialog())
				.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The finished job's output sits directly in Clips, so the applied folder became the
		// output folder.
		assertEquals(clips, new File(Flow.runJob(videos).outputFile).getParentFile());

		// Built without a start intent; this time the first home press finishes the chooser.
		chooser = Robolectric.buildActivity(FolderChooser.class).setup().get();
		shadowOf(chooser).clickMenuItem(android.R.id.home);
		assertTrue(chooser.isFinishing());
	}
}
