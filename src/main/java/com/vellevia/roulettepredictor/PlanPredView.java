/*
 * Draws the large betting board from RField.PLANBIG, a 5 by 14 grid of DeskFields, and marks the
 * fields the current session predicts. In HORIZONTAL orientation the board is drawn rotated into
 * landscape. A coin bitmap is then drawn on each field that has a matching prediction model, a
 * positive bet and a prediction above the session's riskValue, with the bet amount and currency.
 * onMeasure sets the cell size from the width alone and rescales the coin to one cell.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PlanPredView extends View {
	
	private Bitmap coinBmp;
	
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;
	public static String type = "NORMAL";
	private static int countX = 5, countY = 14;
	private int size;
	float precision;
	private int width, height;
	public int orientation;
	
	private List<DeskField> df = new ArrayList<DeskField>();
	
	public PlanPredView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// The constructor sets HORIZONTAL, so the board is rotated unless a caller changes
		// orientation.
		orientation = HORIZONTAL;
		coinBmp = BitmapFactory.decodeResource(getResources(), R.drawable.coin_1_normal);
		
		RField plan = RField.PLANBIG;		
		RField[][] fields = plan.grid;
		for (int i=0; i<countX; i++)
		for (int j=0; j<countY; j++) {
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
	
	public PlanPredView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		
		// The cell size comes only from the width. For example, w 700 gives 50-pixel cells and a
		// measured size of 700 by 250, whatever height is available.
		size = w / countY;
		precision = size / 4;
		width = size * countY;
		height = size * countX;
		for (DeskField di : df)
			di.size(getContext(), size, size);
		setMeasuredDimension(width, height);
		
		// Scales the decoded resource each measure pass, so repeated passes never resample an
		// already scaled image.
		coinBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.coin_1_normal), size, size, false);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.save();

		// After translate(0, height) and rotate(-90), a board point (x, y) lands on screen at (y,
		// height - x).
		if (orientation == HORIZONTAL) {
			canvas.translate(0, height);
			canvas.rotate(-90);
		}
		
		for (DeskField di : df)
			di.draw(canvas);
		
		canvas.restore();
		
		for (DeskField di : df) {
			if (Data.userData != null) {
				// Every model is checked against every field. If several models match a field that
				// passes the test, a coin is drawn on it for each of them.
				for (Data.UserData.Session.Model model : Data.userData.getCurrentSession().predictionList) {
					if (model.rf == di.rfield) {
						int bet = Data.userData.getCurrentSession().getBet(di.rfield);
						// The prediction is scaled to a percentage before the comparison. For
						// example, a prediction of 0.42 passes a riskValue below 42.
						if (bet > 0 && model.prediction * 100 > Data.userData.getCurrentSession().riskValue) {
							canvas.save();
							// Applies the same rotation the board uses in HORIZONTAL, then moves
							// to the field's top-left corner so the coin covers that cell.
							canvas.translate(0, height);
							canvas.rotate(-90);
							
							canvas.translate(di.getLeft(), di.getTop());
							
							Paint coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
							// An alpha of 200 out of 255 lets the field show through the coin. The
							// same paint, still semi-transparent, draws the bet text afterwards.
							coinPaint.setAlpha(200);
							canvas.drawBitmap(coinBmp, 0, 0, coinPaint);
							
							// Rotating back by 90 makes the text upright again. The shift by the
							// field's smaller side then places the text over the coin.
							canvas.rotate(90);
							int dt = di.mSizeX < di.mSizeY ? di.mSizeX : di.mSizeY;
							coinPaint.setTextSize(dt/2);
							coinPaint.setTextAlign(Paint.Align.CENTER);
							FontMetrics fm = coinPaint.getFontMetrics();
							float midx = di.mSizeX/2;
							// Centers the text the same way Graphics.drawSpin does, by subtracting
							// the average of ascent and descent.
							float midy = di.mSizeY/2  - (fm.ascent + fm.descent) / 2;
							canvas.translate(0, -dt);
							canvas.drawText(Integer.toString(bet) + Data.userData.getCurrentSession().currency, midx, midy, coinPaint);
							
							canvas.restore();
						}
					}
				}
			}
		}
		
	}
    
}
