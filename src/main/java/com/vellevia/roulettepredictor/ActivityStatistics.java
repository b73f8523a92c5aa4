/*
 * Statistics screen that shows a banner ad and a short hint Toast; what else it shows comes from
 * the activity_statistics layout.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ActivityStatistics extends Activity {
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Graphics.setDisplay(this);
		setContentView(R.layout.activity_statistics);

		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad3);
		layout.addView(adView);

		adView.loadAd(new AdRequest());
		Toast.makeText(getApplicationContext(), "See statistics ...", 1000).show();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner's resources before the activity is destroyed.
		if (adView != null)
			adView.destroy();
		super.onDestroy();

	}

}
