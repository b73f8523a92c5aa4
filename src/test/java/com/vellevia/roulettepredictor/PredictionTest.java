/*
 * Adds spins 17, 3, 0 and 36 to the current session and opens the prediction screen. It checks
 * which predictions each check box lists and that they run from highest down. It checks where the
 * row-bet coin is drawn. It also checks how the seek bars and currency buttons change the labels
 * and the session.
 */
package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

public class PredictionTest extends ServerTest {
	ActivityPrediction prediction;

	@Before
	public void open() {
		// The spins go in before the screen is built, so it reads them during setup.
		for (RField rf : new RField[] { RField.F17, RField.F3, RField.F0, RField.F36 })
			Data.userData.getCurrentSession().addSpin(rf);
		prediction = Robolectric.buildActivity(ActivityPrediction.class).setup().get();
	}

	/**
	 * The predictions the list shows, checked to run from the highest down.
	 */
	int listed() {
		ListView list = prediction.findViewById(R.id.casinoList);
		// Header rows are left out of the count. With one header at position 0 the predictions sit
		// at positions 1 to count, which are the positions the pairs (i, i + 1) cover.
		int count = list.getAdapter().getCount() - list.getHeaderViewsCount();
		for (int i = 1; i < count; i++) {
			Data.UserData.Session.Model above = (Data.UserData.Session.Model) list.getAdapter().getItem(i);
			Data.UserData.Session.Model below = (Data.UserData.Session.Model) list.getAdapter().getItem(i + 1);
			// Values are cut to whole hundredths before comparing, so 0.8339 and 0.8331 both give
			// 83 and may stand in either order.
			assertTrue((int) (above.prediction * 100) >= (int) (below.prediction * 100));
		}
		return count;
	}

	void check(int id, boolean checked) {
		((CheckBox) prediction.findViewById(id)).setChecked(checked);
	}

	@Test
	public void checkBoxesChooseThePredictions() {
		// Groups of 6, 37 and 6 add up to the 49 that RulesTest gets for filter "SOT". Each box
		// adds or removes one group, and ending with only checkBox3's group leaves filter "T".
		assertEquals(6, listed());
		check(R.id.casinoRateVirtual, true);
		assertEquals(43, listed());
		check(R.id.checkBox3, true);
		assertEquals(49, listed());
		check(R.id.checkBox2, false);
		assertEquals(43, listed());
		check(R.id.casinoRateVirtual, false);
		assertEquals(6, listed());
		assertEquals("T", Data.userData.getCurrentSession().predictionFilter);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rowBetCoinSitsAtTheEndOfItsRow() {
		check(R.id.checkBox3, true);
		View plan = prediction.findViewById(R.id.planPredView1);
		// The plan is taken as 14 cells wide. The sample is the middle of the last column, 4 px
		// into the third row, and must be strongly red with little blue.
		int size = plan.getWidth() / 14;
		// No spin fell in the middle row (1, 4, 7 ...), so its row bet gets the coin.
		int pixel = StatisticsTest.draw(plan).getPixel(13 * size + size / 2, 2 * size + 4);
		assertTrue(Color.red(pixel) > 150 && Color.blue(pixel) < 100);
	}

	@Test
	public void seekBarsAndCurrencyChangeLabels() {
		TextView credit = prediction.findViewById(R.id.tTurnValue);
		TextView risk = prediction.findViewById(R.id.tRiskValue);
		// Both bars start at 50 and the currency at dollars.
		assertEquals("Field Credit: 50$", credit.getText().toString());
		assertEquals("Chance level: 50%", risk.getText().toString());

		((SeekBar) prediction.findViewById(R.id.seekbarTurn)).setProgress(80);
		((SeekBar) prediction.findViewById(R.id.seekbarRisk)).setProgress(20);
		((RadioButton) prediction.findViewById(R.id.rEuro)).setChecked(true);
		assertEquals("Field Credit: 80€", credit.getText().toString());
		assertEquals("Chance level: 20%", risk.getText().toString());
		// Only the credit bar is stored, as the session's moneyValue.
		assertEquals(80, Data.userData.getCurrentSession().moneyValue);

		((RadioButton) prediction.findViewById(R.id.rLibra)).setChecked(true);
		assertEquals("Field Credit: 80£", credit.getText().toString());
	}
}
