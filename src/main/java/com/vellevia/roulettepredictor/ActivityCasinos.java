/*
 * Lists casino reviews fetched from the server and offers a button that opens the review form in
 * ActivityCasino. onCreate shows a blocking progress dialog and sends a GET to the endpoint's
 * casino path. On an HTTP 200 reply it decodes the JSON array with Gson and hands it to setList,
 * which installs a new CasinoAdapter on the UI thread. Both static helpers depend on instance,
 * which onCreate sets to the current activity.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.vellevia.util.Base;
import com.vellevia.util.IListener;
import com.vellevia.util.Response;
import com.vellevia.util.RestClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

public class ActivityCasinos extends Activity {
	static Activity instance = null;

	/**
	 * Does nothing until an activity has been created; otherwise it swaps the list adapter on the
	 * UI thread, because the caller is a network callback.
	 */
	public static void setList(final List<Data.UserData.Casino> list) {
		if (instance != null)
			instance.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					((ListView) ActivityCasinos.instance.findViewById(R.id.casinoList)).setAdapter(new CasinoAdapter(ActivityCasinos.instance, list));

				}
			});
	}

	public static void showMessage(final String string) {
		(new Handler(Looper.getMainLooper())).post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(instance, string, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCasinos.instance = this;
		Graphics.setDisplay(this);
		setContentView(R.layout.activity_casinos);

		final ProgressDialog dialog = ProgressDialog.show(ActivityCasinos.this, "", "Connecting server ... Please Wait ...", true);
		RestClient.getNow(getApplicationContext(), Base.getRestEndpoint(getApplicationContext()) + "/" + "casino", new IListener() {
			@Override
			public void onReceive(Object message) {
				// The dialog is dismissed before the type check, so it closes for any callback
				// value, not just a Response.
				dialog.dismiss();
				if (message instanceof Response) {
					Response response = (Response) message;
					if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
						// The anonymous TypeToken subclass keeps the List<Casino> element type at
						// runtime, which Gson needs to build Casino objects instead of generic
						// maps.
						Type listType = new TypeToken<List<Data.UserData.Casino>>() {
						}.getType();
						List<Data.UserData.Casino> casinos = new Gson().fromJson(response.getResponse(), listType);
						ActivityCasinos.setList(casinos);
						CasinoAdapter.notifyChange();
					} else {
						showMessage("Server is not responding try it later....");
					}
				}

			}
		});
		((Button) findViewById(R.id.casinoRatePost)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityCasinos.this.startActivity(new Intent(getApplicationContext(), ActivityCasino.class));

			}
		});
	}

}
