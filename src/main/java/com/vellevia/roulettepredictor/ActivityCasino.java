/*
 * Collects a casino review from the form (name, comment, virtual flag, star rating) and posts it
 * as JSON to the REST endpoint's casino path. When the callback fires, it thanks the user and
 * closes the screen. The static instance set in onCreate is the Toast context that showMessage
 * uses, so showMessage must not run before this activity has been created.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.vellevia.util.Base;
import com.vellevia.util.IListener;
import com.vellevia.util.RestClient;

public class ActivityCasino extends Activity {
	static Activity instance = null;

	/**
	 * Posting to the main looper lets the network callback, which may run off the UI thread, show
	 * a Toast.
	 */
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
		ActivityCasino.instance = this;

		Graphics.setDisplay(this);
		setContentView(R.layout.activity_casino);
		((Button) findViewById(R.id.casinoRatePost)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Casino c = new Casino();
				c.name = ((EditText) findViewById(R.id.casinoRateName)).getText().toString();
				c.comment = ((EditText) findViewById(R.id.casinoRateComments)).getText().toString();
				c.virtual = ((CheckBox) findViewById(R.id.casinoRateVirtual)).isChecked();
				c.rating = ((RatingBar) findViewById(R.id.casinoRateScore)).getRating();

				RestClient.postJsonNow(getApplicationContext(), Base.getRestEndpoint(getApplicationContext()) + "/" + "casino", c, new IListener() {

					@Override
					public void onReceive(Object message) {
						// The reply object is not inspected before the thank-you message is shown
						// and the form is closed.
						ActivityCasino.showMessage("thank you for your comment");
						ActivityCasino.this.finish();
					}
				});

			}
		});
	}

}
