package com.vellevia.social;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.Session;

/**
 * Opens the active Facebook session and finishes with RESULT_OK once it is open, RESULT_CANCELED
 * otherwise.
 */
public class LoginUsingActivityActivity extends Activity implements Session.StatusCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// true allows the login UI, and this activity receives the status callback.
		Session.openActiveSession(this, true, this);
	}

	@Override
	public void call(Session session, Exception exception) {
		// Finishing here hands the result back to whichever screen started this one.
		setResult(session.isOpened() ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
