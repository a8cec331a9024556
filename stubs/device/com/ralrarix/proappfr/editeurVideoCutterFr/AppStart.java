// Stand-in for the phone (device) under Robolectric: the start. MainApp and MenuActivity on the device with the videos
// of -Dvideos=<folder> (default: two made with ffmpeg); prints the screen's texts and saves target/start.png.
package com.ralrarix.proappfr.editeurVideoCutterFr;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		String videos = System.getProperty("videos", "");
		if (videos.isEmpty()) {
			Device.makeVideo("Vacances", 6, 320, 240, true);
			Device.makeVideo("Anniversaire", 4, 240, 320, false);
		} else {
			File movies = new File(Device.storage(), "Movies");
			movies.mkdirs();
			for (File f : new File(videos).listFiles(File::isFile)) {
				Files.copy(f.toPath(), new File(movies, f.getName()).toPath());
			}
		}
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(menu.getSupportActionBar().getTitle());
		print(menu.findViewById(android.R.id.content));
		View screen = menu.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
