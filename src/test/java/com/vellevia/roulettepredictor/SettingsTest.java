/*
 * Opens settings with two sessions: Session#0 holds one spin and Evening#1 is current. It checks
 * that the spinner switches the current session and that each add dialog saves only its own kind.
 * It also checks that delete all resets the data and closes the screen.
 */
package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends ServerTest {
	ActivitySettings settings;
	Spinner spinner;

	@Before
	public void open() {
		// The spin goes into Session#0 before Evening is added, so the count of 1 appears only
		// after switching back.
		Data.userData.getCurrentSession().addSpin(RField.F1);
		Data.userData.addSession("Evening");
		settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
		spinner = settings.findViewById(R.id.spinnerSession);
	}

	@Test
	public void spinnerSwitchesSession() {
		assertEquals("Evening#1", spinner.getSelectedItem().toString());
		spinner.setSelection(0);
		// The selection listener runs through the main looper, which must idle before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Session#0", Data.userData.getCurrentSession().name);
		assertEquals("Entered numbers:1", ((TextView) settings.findViewById(R.id.tvSessionInfo)).getText().toString());
	}

	void save(int button, String name) {
		settings.findViewById(button).performClick();
		// Both add buttons open an AlertDialog with the text field editText1. save types the name,
		// presses OK and lets the looper run.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dialogSaveAddsSessionsOnly() {
		save(R.id.ibAddSession, "Night");
		// Night#2 becomes current and the spinner adapter grows to 3.
		assertEquals("Night#2", Data.userData.getCurrentSession().name);
		assertEquals(3, spinner.getAdapter().getCount());

		save(R.id.ibAddCasino, "Lucky");
		// The casino button adds to the casino list only, which is expected to hold one entry, and
		// the session count stays at 3.
		assertEquals(3, Data.userData.getSessionList().size());
		assertEquals(1, Data.userData.getCasinoList().size());
	}

	@Test
	public void deleteAllResetsDataAndCloses() {
		// The click resets to the default session and casino and closes the screen, with no dialog
		// in between.
		settings.findViewById(R.id.ibDeleteAll).performClick();
		assertEquals(1, Data.userData.getSessionList().size());
		assertEquals("Session#0", Data.userData.getCurrentSession().name);
		assertEquals("Casino#0", Data.userData.getCasinoCurrent().getName());
		assertTrue(settings.isFinishing());
	}
}
