/*
 * Runs the casino rating screens under Robolectric against the REST server set up in ServerTest.
 * One test walks from settings to the casino list, then to the rating form. It posts a rating
 * there and then finds that rating in a newly built list screen. The other test points the app at
 * an unused port and waits for the not-responding toast.
 */
package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vellevia.util.Base;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CasinoTest extends ServerTest {

	/**
	 * The row of the casino list screen that shows the given name, or null.
	 */
	static View row(Activity casinos, String name) {
		// Each row is inflated fresh through the adapter with no recycled view. A null adapter,
		// meaning the list is not loaded yet, yields null so waitFor can keep polling.
		ListView list = casinos.findViewById(R.id.casinoList);
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.casinoRateName)).getText().toString().equals(name))
				return row;
		}
		return null;
	}

	@Test
	public void ratingPostedFromSettingsIsListed() throws Exception {
		Activity settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
		// The click only records an intent; the test builds the next screen from it, since
		// Robolectric does not start it.
		settings.findViewById(R.id.ibComment).performClick();
		Intent toList = shadowOf(settings).getNextStartedActivity();
		Activity casinos = Robolectric.buildActivity(ActivityCasinos.class, toList).setup().get();
		casinos.findViewById(R.id.casinoRatePost).performClick();
		Intent toRate = shadowOf(casinos).getNextStartedActivity();
		assertEquals(ActivityCasino.class.getName(), toRate.getComponent().getClassName());

		Activity casino = Robolectric.buildActivity(ActivityCasino.class, toRate).setup().get();
		// nanoTime makes the name unique, so a rating left on the server by an earlier run cannot
		// match the row looked up later.
		String name = "Lucky Star " + System.nanoTime();
		((EditText) casino.findViewById(R.id.casinoRateName)).setText(name);
		((EditText) casino.findViewById(R.id.casinoRateComments)).setText("fair tables");
		((CheckBox) casino.findViewById(R.id.casinoRateVirtual)).setChecked(true);
		((RatingBar) casino.findViewById(R.id.casinoRateScore)).setRating(4);
		casino.findViewById(R.id.casinoRatePost).performClick();
		// Posting answers on another thread; the form is expected to finish and show the thank-you
		// toast together.
		waitFor(() -> casino.isFinishing() && "thank you for your comment".equals(ShadowToast.getTextOfLatestToast()));

		// A new list screen is built without the intent, so its rows come from a fresh fetch
		// rather than the earlier screen.
		Activity again = Robolectric.buildActivity(ActivityCasinos.class).setup().get();
		waitFor(() -> row(again, name) != null);
		View row = row(again, name);
		assertEquals("fair tables", ((TextView) row.findViewById(R.id.casinoText)).getText().toString());
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.casinoRateScore)).getRating(), 0f);
	}

	@Test
	public void listWithoutServerSaysSo() throws Exception {
		// Only this test changes the host; pointAtServer sets it back before the next test.
		Base.host = "localhost:1";
		Robolectric.buildActivity(ActivityCasinos.class).setup();
		waitFor(() -> "Server is not responding try it later....".equals(ShadowToast.getTextOfLatestToast()));
	}
}
