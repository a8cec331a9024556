/*
 * Robolectric tests of MenuActivity. Its grid shows ten entries titled from R.array.menu_titles,
 * and a grid tap and the output menu item start VideoChooser and OutputActivity. The rate reminder
 * in the fragment tagged RATE follows the launch count kept in EditorSettings. start builds and
 * sets up a new activity on each call, and rate gives that fragment's dialog, or null when there
 * is no such fragment.
 */
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrarix.utils.EditorSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private static MenuActivity start() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private static AlertDialog rate(MenuActivity menu) {
		DialogFragment rate = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("RATE");
		return rate == null ? null : (AlertDialog) rate.getDialog();
	}

	@Test
	public void gridAndMenuOpenTheScreens() {
		MenuActivity menu = start();
		GridView grid = menu.findViewById(R.id.grid_main);
		String[] titles = menu.getResources().getStringArray(R.array.menu_titles);
		// Exactly ten entries are expected, each titled by the string array in the same order.
		assertEquals(10, grid.getAdapter().getCount());
		for (int i = 0; i < 10; i++) {
			TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtTitle);
			assertEquals(titles[i], title.getText().toString());
		}
		// Position 1 is expected to open VideoChooser with editType 1 and isSingle false.
		grid.performItemClick(null, 1, 1);
		VideoChooser chooser = Flow.next(menu, VideoChooser.class);
		assertEquals(1, chooser.editType);
		assertFalse(chooser.isSingle);
		shadowOf(menu).clickMenuItem(R.id.action_output);
		Flow.next(menu, OutputActivity.class);
	}

	/** Fresh starts count; from the 12th (count 11) the dialog shows until rated. */
	@Test
	public void rateReminderUntilRated() {
		ActivityController<MenuActivity> first = Robolectric.buildActivity(MenuActivity.class).setup();
		EditorSettings settings = EditorSettings.getInstance(first.get());
		first.recreate();
		assertEquals(1, settings.getLaunchCount());
		// Starts 2 to 11 show no dialog, and each raises the count by one.
		for (int i = 2; i <= 11; i++) {
			assertNull(rate(start()));
			assertEquals(i, settings.getLaunchCount());
		}
		// The dialog shows on the next start; after its negative button the count still reads 11,
		// and the following start shows the dialog again.
		rate(start()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(11, settings.getLaunchCount());
		MenuActivity menu = start();
		// The positive button opens the market page for this package, and after it a fresh start
		// shows no dialog.
		rate(menu).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=" + menu.getPackageName(),
				shadowOf(menu).getNextStartedActivity().getDataString());
		assertNull(rate(start()));
	}
}
