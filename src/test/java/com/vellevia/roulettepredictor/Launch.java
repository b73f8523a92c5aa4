package com.vellevia.roulettepredictor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: creates the launcher activity as Android would, against the stand-in REST server, and
 * saves a PNG of its screen. Run with mvn -q test -Dtest=Launch.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends ServerTest {

	@Test
	public void start() throws Exception {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// The user arrives from the server on another thread, so the screen is drawn only once it
		// is set.
		waitFor(() -> main.user != null);
		View root = main.getWindow().getDecorView();
		// The class's NATIVE graphics mode makes this draw give real pixels for the PNG.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory of the test run.
		File png = new File("target/main.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen of " + main.user + ": " + png.getAbsolutePath());
	}
}
