/*
 * A touch board that enters spins on a 3 by 13 grid taken from RField.PLANSMALL. The constructor
 * builds a DeskField for each cell that is not X, and onMeasure gives each of them a square cell
 * size. A tap on a field adds that field as a spin to the current session. It then invalidates the
 * root view so the other views redraw, and tells the history list's adapter that its data changed.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class PlanInputView extends View implements OnTouchListener {
	
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;
	public static String type = "NORMAL";
	private static int countX = 3, countY = 13;
	private int size;
	float precision;
	int width, height;
	public int orientation;
	
	private List<DeskField> df = new ArrayList<DeskField>();
	
	public PlanInputView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.setOnTouchListener(this);
		
		RField plan = RField.PLANSMALL;
				
		RField[][] fields = plan.grid;
		
		for (int i=0; i<countX; i++)
		for (int j=0; j<countY; j++) {
			// Column fields get spans 1 and 4, even-money fields get 1 and 2, F0 gets 3 and 1, and
			// every other field gets a single cell. The flag is true only for column and
			// even-money fields.
			if (fields[i][j] != RField.X) {
				DeskField d;
				
				if (fields[i][j] == RField.COL1 || fields[i][j] == RField.COL2 || fields[i][j] == RField.COL3)
					d = new DeskField(context, i, j, 1, 4, fields[i][j], true);
				else if (fields[i][j] == RField.LOW || fields[i][j] == RField.ODD || fields[i][j] == RField.RED || fields[i][j] == RField.BLACK ||
						fields[i][j] == RField.EVEN || fields[i][j] == RField.HIGH)
					d = new DeskField(context, i, j, 1, 2, fields[i][j], true);
				else if (fields[i][j] == RField.F0)
					d = new DeskField(context, i, j, 3, 1, fields[i][j], false);
				else
					d = new DeskField(context, i, j, 1, 1, fields[i][j], false);
				
				df.add(d);
			}
		}
	}
	
	/**
	 * This constructor builds no fields and sets no touch listener, so the view draws nothing and
	 * does not react to touch.
	 */
	public PlanInputView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int min = 0;
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// Takes the height, or less where 3 cells of that size would be wider than the space given.
		min = Math.min(w * countY / countX, h);
		// For example, w 300 and h 800 give min(1300, 800) = 800, so each cell is 61 pixels and
		// the measured size is 183 by 793.
		size = min / countY;
		precision = size / 4;
		for (DeskField di : df)
			di.size(getContext(), size, size);
		setMeasuredDimension(size*countX, size*countY);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.save();
		
		for (DeskField di : df) {
			di.draw(canvas);
		}
		
		canvas.restore();
	}
        
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				for (DeskField di : df) {
					// The loop goes on after a hit, so a touch inside several overlapping fields
					// adds one spin for each of them.
					if (di.checkTouch(x, y)) {
						Data.userData.getCurrentSession().addSpin(di.rfield);
						// Invalidating the root redraws every view that reads the session, not
						// only this board.
						this.getRootView().invalidate();
						// UPDATE HISTORY LIST
						ListView listView = (ListView) this.getRootView().findViewById(R.id.iListView);
						if (listView != null && Data.userData.getCurrentSession().spinList.size() > 0) {
							HistoryAdapter listAdapter = (HistoryAdapter) listView.getAdapter();
							listAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
		}
		
		// Returning true consumes every event, including the moves and ups this method ignores.
		return true;
	}

}
