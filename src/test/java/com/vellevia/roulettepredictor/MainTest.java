/*
 * Checks the main screen. Its four buttons must start the right screens, and the session history
 * must come back after the screen is destroyed and rebuilt. A history file that does not parse
 * must give fresh data. Sign-in must run through the login screen to a user fetched from the
 * server.
 */
package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.facebook.Session;
import com.vellevia.social.LoginUsingActivityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

public class MainTest extends ServerTest {

	@Test
	public void buttonsOpenTheirScreens() {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		// Parallel arrays: the button at index i must start the screen at index i.
		int[] buttons = { R.id.ImageButtonTap, R.id.ImageButtonPrediction, R.id.ImageButtonStatistics, R.id.ImageButtonSettings };
		Class<?>[] screens = { ActivityInput.class, ActivityPrediction.class, ActivityStatistics.class, ActivitySettings.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each step sees only what
			// its own click started.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void historyIsBackAfterRestart() {
		ActivityController<ActivityMain> first = Robolectric.buildActivity(ActivityMain.class).setup();
		// The new session takes the last GPS fix, which the saved history leaves out.
		shadowOf((LocationManager) Data.context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
		Data.userData.addSession("Evening");
		Data.userData.getCurrentSession().addSpin(RField.F17);
		Data.userData.getCurrentSession().addSpin(RField.F0);
		// Destroying the screen is what saves the history. Nulling userData afterwards forces the
		// next setup to load it from the file instead of reusing memory.
		first.destroy();
		Data.userData = null;

		Robolectric.buildActivity(ActivityMain.class).setup();
		// Two sessions: the generated Session#0 plus Evening#1, which is current and holds both
		// spins in the order added.
		assertEquals(2, Data.userData.getSessionList().size());
		assertEquals("Evening#1", Data.userData.getCurrentSession().name);
		assertEquals(RField.F17, Data.userData.getCurrentSession().spinList.get(0).getValue());
		assertEquals(RField.F0, Data.userData.getCurrentSession().spinList.get(1).getValue());
	}

	@Test
	public void unreadableHistoryGivesFreshData() throws Exception {
		Data.userData.addSession("Lost");
		// Mode 0 replaces the history file with text that does not parse.
		try (FileOutputStream out = Data.context.openFileOutput(Data.FILENAME, 0)) {
			out.write("not a history".getBytes());
		}
		Robolectric.buildActivity(ActivityMain.class).setup();
		// Lost was only in memory and the file is unreadable, so only the generated default
		// session is left.
		assertEquals(1, Data.userData.getSessionList().size());
		assertEquals("Session#0", Data.userData.getCurrentSession().name);
	}

	@Test
	public void signInRunsThroughLoginAndUserComesFromServer() throws Exception {
		ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
		main.findViewById(R.id.authButton).performClick();
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginUsingActivityActivity.class.getName(), login.intent.getComponent().getClassName());
		// The login screen must be started for a result with request code 10.
		assertEquals(10, login.requestCode);

		Activity loginScreen = Robolectric.buildActivity(LoginUsingActivityActivity.class, login.intent).setup().get();
		// Opening the Facebook session calls back at once inside onCreate, so the screen is
		// already finishing with RESULT_OK after setup.
		assertTrue(loginScreen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(loginScreen).getResultCode());
		// Robolectric does not pass the result between screens, so it is handed to the main screen
		// by hand.
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertTrue(Session.getActiveSession().isOpened());

		// The user comes from the server on another thread and must match the USER JSON that
		// ServerTest starts the server with.
		waitFor(() -> main.user != null);
		assertEquals("u1", main.user.getUid());
		assertEquals("Ann", main.user.getName());
	}
}
