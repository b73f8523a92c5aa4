package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vellevia.server.RestServer;
import com.vellevia.util.Base;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Points the app at the stand-in REST server on this machine and starts every test with fresh data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	static final String USER = "{\"uid\":\"u1\",\"name\":\"Ann\",\"email\":\"ann@example.org\"}";
	/**
	 * Static, so the server starts on the first test only and serves every later test in the JVM.
	 */
	static String host;

	@Before
	public void pointAtServer() throws Exception {
		if (host == null)
			host = "localhost:" + new RestServer(USER).start();
		Base.host = host;
		Data.context = RuntimeEnvironment.getApplication();
		// Data is regenerated before each test, so spins and sessions don't carry over between
		// tests.
		Data.generate();
	}

	/**
	 * Runs the main looper until the condition holds, as the app's threads answer.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Allows 20 s, after which the assert fails the test.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Callbacks posted to the main looper run only when it idles. Without this the
			// condition would never turn true.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * The first view of the given type in the tree, for the views that a layout holds without an id.
	 */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View view, Class<T> type) {
		// Depth-first search, checking the view itself before its children.
		if (type.isInstance(view))
			return (T) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
