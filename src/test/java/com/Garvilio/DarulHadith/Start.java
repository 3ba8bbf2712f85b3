package com.Garvilio.DarulHadith;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start, not a test: Robolectric launches HomeActivity, the manifest's launcher, as a
 * device would. The screen is drawn to target/screen.png and what it shows is printed.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Runs work still posted to the main looper, such as database callbacks, before the screen
		// is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = home.getWindow().getDecorView();
		// Layout must have given the window a size; a width or height of 0 makes createBitmap
		// throw.
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Title:    " + home.getActionBar().getTitle());
		System.out.println("Subtitle: " + home.getActionBar().getSubtitle());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:   " + shadowOf(dialog).getTitle());
			System.out.println("          " + shadowOf(dialog).getMessage());
		}
		System.out.println("Screen drawn to target/screen.png");
	}
}
