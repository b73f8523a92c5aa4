/*
 * Draws the current session's most recent spins as a square 10 by 10 grid, with the newest spin in
 * the top-left cell. onMeasure forces the view square and stores the cell sizes that onDraw uses.
 * Each cell is placed by translating the canvas and calling Graphics.drawSpin.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class LastNumbersView extends View {
	
	private int size;
	private static int countX = 10, countY = 10;
	private int sizeX, sizeY;
	
	public LastNumbersView(Context context) {
		super(context);
	}
	
	public LastNumbersView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int min = 0;
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// A zero size is treated as unconstrained, so the other dimension is used. For example, w
		// 480 with h 0 gives 480, and w 480 with h 600 gives 480, which makes each cell 48.
		if (w != 0) {
			if (h == 0)
				min = w;
			else
				min = w < h ? w : h;
		} else
			min = h;
		size = min;
		setMeasuredDimension(min, min);
		sizeX = size / countX;
		sizeY = size / countY;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (Data.userData != null) {
			Data.UserData.Session session = Data.userData.getCurrentSession();
			for (int i=0; i<countX; i++)
			for (int j=0; j<countY; j++) {
				// Counts back from the newest spin, row by row. With 7 spins, cell (0,0) gets
				// index 6 and cell (0,6) gets index 0. Every later cell gets a negative index and
				// is skipped.
				int count = session.getCount()-1-(countX*i+j);
				if (count >= 0) {
					// The save/restore pair keeps each cell's translation from adding to the next
					// one.
					canvas.save();
					canvas.translate(sizeX*j, sizeY*i);
					Graphics.drawSpin(canvas, sizeX, session.spinList.get(count));
					canvas.restore();
				}
			}
			
			if (session.getCount() == 0)
				canvas.drawText("INSERT NUMBERS", 10, (sizeY*countY)/2, Graphics.getLabelPaint());
			canvas.drawText("Last 100 numbers", 10, sizeY*countY-10, Graphics.getLabelPaint());
		}
	}
	
}
