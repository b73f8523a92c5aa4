/*
 * Prediction screen. The user picks a currency, a per-field stake and a chance level on two seek
 * bars, and which filters (singles, opposites, thirds) apply. Every choice is stored on
 * Data.userData's current session. Each change calls refresh, which redraws both labels, re-sorts
 * the session's prediction models from highest to lowest and invalidates the plan view and seek
 * bars so they repaint.
 */
package com.vellevia.roulettepredictor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Comparator;

public class ActivityPrediction extends Activity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {

	ListView predictionListView;
	private AdView adView;
	TextView tTurnValue;
	TextView tRiskValue;
	SeekBar seekBarTurn;
	SeekBar seekBarRisk;
	PredictionAdapter predictionAdapter;
	View plan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Graphics.setDisplay(this);
		setContentView(R.layout.activity_prediction);

		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad4);
		layout.addView(adView);

		adView.loadAd(new AdRequest());
		plan = findViewById(R.id.planPredView1);
		RadioGroup rg = (RadioGroup) findViewById(R.id.rCurrency);
		rg.setOnCheckedChangeListener(this);

		// Creates data if this screen is reached before any history was loaded or generated, so
		// the session calls below have a target.
		if (Data.userData == null)
			Data.generate();
		// The currency is reset to the dollar sign each time the screen is created, before the
		// radio buttons read it back.
		Data.userData.getCurrentSession().currency = "$";

		RadioButton rb = (RadioButton) findViewById(R.id.rDollar);
		if (Data.userData.getCurrentSession().isDollar())
			rb.setSelected(true);
		else
			rb.setSelected(false);
		rb = (RadioButton) findViewById(R.id.rEuro);
		if (Data.userData.getCurrentSession().isEuro())
			rb.setSelected(true);
		else
			rb.setSelected(false);
		rb = (RadioButton) findViewById(R.id.rLibra);
		if (Data.userData.getCurrentSession().isPound())
			rb.setSelected(true);
		else
			rb.setSelected(false);

		seekBarTurn = (SeekBar) findViewById(R.id.seekbarTurn);
		seekBarTurn.setOnSeekBarChangeListener(this);
		seekBarRisk = (SeekBar) findViewById(R.id.seekbarRisk);
		seekBarRisk.setOnSeekBarChangeListener(this);
		tTurnValue = (TextView) findViewById(R.id.tTurnValue);

		tRiskValue = (TextView) findViewById(R.id.tRiskValue);

		// Starts with the opposites filter only. If setChecked on the first checkbox changes its
		// state, the listener already attached rebuilds the string from all three boxes and
		// replaces this value; the other two boxes get listeners only after their setChecked.
		Data.userData.getCurrentSession().setPrediction("O");
		predictionListView = (ListView) findViewById(R.id.casinoList);
		// The header is added before setAdapter, which older ListView versions require.
		View header = getLayoutInflater().inflate(R.layout.header_prediction, null);
		predictionListView.addHeaderView(header);
		predictionAdapter = new PredictionAdapter(this, Data.userData.getCurrentSession().getPredictionList());
		predictionListView.setAdapter(predictionAdapter);
		CheckBox cb = (CheckBox) findViewById(R.id.casinoRateVirtual);
		cb.setOnCheckedChangeListener(this);
		if (Data.userData.getCurrentSession().isFilterSingles())
			cb.setChecked(true);
		else
			cb.setChecked(false);
		cb = (CheckBox) findViewById(R.id.checkBox2);
		if (Data.userData.getCurrentSession().isFilterOposites())
			cb.setChecked(true);
		else
			cb.setChecked(false);

		cb.setOnCheckedChangeListener(this);
		cb = (CheckBox) findViewById(R.id.checkBox3);
		if (Data.userData.getCurrentSession().isFilterThirds())
			cb.setChecked(true);
		else
			cb.setChecked(false);
		cb.setOnCheckedChangeListener(this);
		// Both values start at 50 here; the refresh call that follows writes them into the labels.
		Data.userData.getCurrentSession().moneyValue = 50;
		Data.userData.getCurrentSession().riskValue = 50;
		refresh();
		Toast.makeText(getApplicationContext(), "See predictions ...", 1000).show();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Shared by the three checkboxes and ignores which one changed: with singles and thirds
	 * checked the string is "ST", and with none checked it is empty.
	 */
	public void onCheckedChanged(CompoundButton checkButton, boolean value) {
		String f = "";
		CheckBox cb = (CheckBox) findViewById(R.id.casinoRateVirtual);
		CheckBox cb2 = (CheckBox) findViewById(R.id.checkBox2);
		CheckBox cb3 = (CheckBox) findViewById(R.id.checkBox3);
		if (cb.isChecked())
			f += "S";
		if (cb2.isChecked())
			f += "O";
		if (cb3.isChecked())
			f += "T";
		Data.userData.getCurrentSession().setPrediction(f);
		refresh();
	}

	public void onProgressChanged(SeekBar seekbar, int value, boolean fromTouch) {

		if (seekbar.getId() == R.id.seekbarTurn) {
			Data.userData.getCurrentSession().moneyValue = value;
		} else if (seekbar.getId() == R.id.seekbarRisk) {
			Data.userData.getCurrentSession().riskValue = value;
		}
		refresh();
	}

	public void onStartTrackingTouch(SeekBar seekbar) {

	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}

	/**
	 * Maps the checked button to a currency symbol; an unmatched id keeps the old symbol but still
	 * refreshes.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int value) {
		if (radiogroup.getCheckedRadioButtonId() == R.id.rDollar) {
			Data.userData.getCurrentSession().currency = "$";
		} else if (radiogroup.getCheckedRadioButtonId() == R.id.rEuro) {
			Data.userData.getCurrentSession().currency = "€";
		} else if (radiogroup.getCheckedRadioButtonId() == R.id.rLibra) {
			Data.userData.getCurrentSession().currency = "£";
		}

		refresh();
	}

	@TargetApi(3)
	public void refresh() {

		tTurnValue.setText("Field Credit: " + Data.userData.getCurrentSession().moneyValue + Data.userData.getCurrentSession().currency);
		tRiskValue.setText("Chance level: " + Data.userData.getCurrentSession().riskValue + "%");
		predictionAdapter.sort(new Comparator<Data.UserData.Session.Model>() {
			@Override
			public int compare(Data.UserData.Session.Model m1, Data.UserData.Session.Model m2) {
				// Descending order on prediction truncated to hundredths: 0.501 and 0.509 both
				// become 50 and compare equal, while m1 0.75 against m2 0.25 gives 25 minus 75,
				// negative, so m1 goes first.
				return (int) (m2.prediction * 100f) - (int) (m1.prediction * 100f);
			}

		});
		predictionAdapter.notifyDataSetChanged();
		plan.invalidate();
		seekBarRisk.invalidate();
		seekBarTurn.invalidate();

	}

	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();

	}

}
