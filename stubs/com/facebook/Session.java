package com.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's Session: the sign-in service is not rebuilt here. Opening the
 * active session opens it at once, with no account behind it, so that the app's sign-in runs.
 */
public class Session {

	private static Session activeSession;
	private boolean opened;

	public interface StatusCallback {
		void call(Session session, Exception exception);
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		// Opens at once and calls back before returning. The Facebook SDK instead shows its login
		// and reports the result later.
		activeSession = new Session();
		activeSession.opened = true;
		callback.call(activeSession, null);
		return activeSession;
	}

	public boolean isOpened() {
		return opened;
	}

	/**
	 * Takes the result of the login screen; there is nothing more to finish here.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return opened;
	}
}
