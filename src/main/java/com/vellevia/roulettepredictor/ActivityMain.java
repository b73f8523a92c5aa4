/*
 * Home screen and start-up point. It records the application context in Data and restores saved
 * history, generating fresh data if loading throws. It routes five buttons to the input,
 * prediction, statistics, settings and login screens, and saves history again in onDestroy. On
 * each resume it asks the server for the user record, guarded by the requested flag. Login results
 * come back through onActivityResult and are handed to the active Facebook Session.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.vellevia.social.LoginUsingActivityActivity;
import com.vellevia.util.Base;
import com.vellevia.util.IListener;
import com.vellevia.util.Response;
import com.vellevia.util.RestClient;
import com.facebook.Session;
import com.google.ads.AdView;
import com.google.gson.Gson;

public class ActivityMain extends Activity implements View.OnClickListener {
	private AdView adView;
	User user;
	boolean requested = false;

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Graphics.setDisplay(this);
		setContentView(R.layout.activity_main);
		Data.context = getApplicationContext();

		((ImageButton) findViewById(R.id.ImageButtonTap)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.ImageButtonPrediction)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.ImageButtonStatistics)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.ImageButtonSettings)).setOnClickListener(this);
		findViewById(R.id.authButton).setOnClickListener(this);
		// Any exception from loading falls back to Data.generate, so Data.userData is filled in
		// for the other screens either way.
		try {
			Data.loadHistory(getApplicationContext());
		} catch (Exception e) {
			Data.generate();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.authButton) {

			// Request code 10 tags the login result, but onActivityResult passes every result to
			// the session regardless of its code.
			startActivityForResult(new Intent(getApplicationContext(), LoginUsingActivityActivity.class), 10);

		} else if (v.getId() == R.id.ImageButtonTap) {
			startActivity(new Intent(getApplicationContext(), ActivityInput.class));
		} else if (v.getId() == R.id.ImageButtonStatistics) {
			startActivity(new Intent(getApplicationContext(), ActivityStatistics.class));
		} else if (v.getId() == R.id.ImageButtonPrediction) {
			startActivity(new Intent(getApplicationContext(), ActivityPrediction.class));
		} else if (v.getId() == R.id.ImageButtonSettings) {
			startActivity(new Intent(getApplicationContext(), ActivitySettings.class));
		}

	}

	public void requestUser() {

		// requested is set before the call and never reset, so after the first attempt later
		// resumes send no request even if user is still null.
		if (user == null && !requested) {
			requested = true;
			RestClient.getNow(getApplicationContext(), Base.getRestEndpoint(getApplicationContext()) + "/" + "user", new IListener() {

				@Override
				public void onReceive(Object message) {
					if (message instanceof Response) {
						Response resp = (Response) message;
						// Only a Response message is decoded; any other value leaves user
						// unchanged.
						user = new Gson().fromJson(resp.getResponse(), User.class);
					}

				}
			});
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_main, container, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestUser();
	}

	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
		try {
			// A failed save is only logged, so the activity still finishes destroying.
			Data.saveHistory(getApplicationContext());
		} catch (Exception e) {
			Log.d("1", e.toString());
		}
	}

}
