/*
 * Number-entry screen. It shows a banner ad, twelve barometer views, each tied to one roulette
 * category (red/black, low/high, odd/even, three columns, three rows), and the spin history of the
 * current session. The history list reads Data.userData's current session directly, so that data
 * must exist before this activity starts. The options menu's delete-all item empties the history.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ActivityInput extends Activity {
	HistoryAdapter historyAdapter;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Graphics.setDisplay(this);
		setContentView(R.layout.activity_input);
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.adInput);
		layout.addView(adView);

		adView.loadAd(new AdRequest());

		// Each barometer id is paired with the RField constant it displays; a new category needs
		// both a view in the layout and a pairing here.
		ViewBarometer vbarometer;
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerColorRed);
		vbarometer.setType(RField.RED);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerColorBlack);
		vbarometer.setType(RField.BLACK);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerCardinalityLow);
		vbarometer.setType(RField.LOW);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerCardinalityHigh);
		vbarometer.setType(RField.HIGH);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerParityOdd);
		vbarometer.setType(RField.ODD);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerParityEven);
		vbarometer.setType(RField.EVEN);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerCol1);
		vbarometer.setType(RField.COL1);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerCol2);
		vbarometer.setType(RField.COL2);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerCol3);
		vbarometer.setType(RField.COL3);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerRow1);
		vbarometer.setType(RField.ROW1);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerRow2);
		vbarometer.setType(RField.ROW2);
		vbarometer = (ViewBarometer) findViewById(R.id.VBarometerRow3);
		vbarometer.setType(RField.ROW3);

		ListView iListView = (ListView) findViewById(R.id.iListView);
		historyAdapter = new HistoryAdapter(this, Data.userData.getCurrentSession().spinList);
		// Stacking from the bottom with the always-scroll transcript mode keeps the latest spin in
		// view as entries are appended.
		iListView.setStackFromBottom(true);
		iListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		iListView.setAdapter(historyAdapter);

		Toast.makeText(getApplicationContext(), "Tap numbers ...", 1000).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_input, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == R.id.menu_delete_all) {
			// Clears the current session's spins, then notifies the adapter so the list redraws
			// empty; the super call still runs for every item.
			Data.userData.getCurrentSession().spinList.clear();
			historyAdapter.notifyDataSetChanged();
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onDestroy() {
		// Releases the banner's resources before the activity is torn down.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

}
