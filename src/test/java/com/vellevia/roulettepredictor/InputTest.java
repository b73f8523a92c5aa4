/*
 * Taps cells of the input table and checks the spin list under it. It covers the text of each row,
 * deleting one row, and the menu item that empties the current session.
 */
package com.vellevia.roulettepredictor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InputTest extends ServerTest {
	ActivityInput input;
	ListView list;

	@Before
	public void open() {
		input = Robolectric.buildActivity(ActivityInput.class).setup().get();
		list = input.findViewById(R.id.iListView);
	}

	/**
	 * Touches the cell of the table at column x, row y, as a finger would.
	 */
	void touch(int x, int y) {
		// The table has no id, so it is found by type anywhere under the decor view.
		PlanInputView table = find(input.getWindow().getDecorView(), PlanInputView.class);
		// Cells are taken as square and three to the width; at width 300, touch(1, 6) lands at
		// (150, 650).
		float size = table.getWidth() / 3f;
		table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (x + 0.5f) * size, (y + 0.5f) * size, 0));
	}

	View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void touchAddsSpinToListAndDeleteRemovesIt() {
		// The asserts below show these taps are 17 and 0, listed in the order tapped.
		touch(1, 6);
		touch(0, 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("No.17 Black Odd Low Col.2 Row 2 ", ((TextView) row(0).findViewById(R.id.hTextView)).getText().toString());
		assertEquals("No.0 Zero ", ((TextView) row(1).findViewById(R.id.hTextView)).getText().toString());

		// Deleting row 0 removes 17 from the session itself, so the session's first spin becomes
		// 0.
		row(0).findViewById(R.id.btnDelete).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(RField.F0, Data.userData.getCurrentSession().spinList.get(0).getValue());
	}

	@Test
	public void menuDeletesAllSpinsOfSession() {
		touch(2, 12);
		touch(2, 11);
		shadowOf(input).clickMenuItem(R.id.menu_delete_all);
		assertEquals(0, Data.userData.getCurrentSession().getCount());
		assertEquals(0, list.getAdapter().getCount());
	}
}
