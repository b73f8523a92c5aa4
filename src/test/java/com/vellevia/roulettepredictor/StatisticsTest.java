/*
 * Adds spins 0 and 3, opens statistics and draws its views into bitmaps with native graphics. It
 * checks that each view has a size and that the last-numbers strip shows the newest spin first.
 */
package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatisticsTest extends ServerTest {

	static Bitmap draw(View view) {
		// Sized to the view; the test asserts a non-zero size before calling this, as createBitmap
		// rejects zero sizes.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void statisticsViewsDrawTheSession() {
		Data.userData.getCurrentSession().addSpin(RField.F0);
		Data.userData.getCurrentSession().addSpin(RField.F3);
		View root = Robolectric.buildActivity(ActivityStatistics.class).setup().get().getWindow().getDecorView();
		for (Class<? extends View> type : new Class[] { RingView.class, RingSpecialView.class, NumberStat.class, PlanStatView.class }) {
			View view = find(root, type);
			assertTrue(type.getSimpleName(), view.getWidth() > 0 && view.getHeight() > 0);
			draw(view);
		}
		// The newest spin comes first: red 3, then green 0.
		View last = find(root, LastNumbersView.class);
		Bitmap bitmap = draw(last);
		// The first cell must be pure red at (3, 3). The second cell begins a tenth of the width
		// in and must show Graphics.cP.
		assertEquals(Color.RED, bitmap.getPixel(3, 3));
		assertEquals(Graphics.cP, bitmap.getPixel(last.getWidth() / 10 + 3, 3));
	}
}
