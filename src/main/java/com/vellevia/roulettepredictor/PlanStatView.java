/*
 * Draws the same 5 by 14 board as PlanPredView and overlays the current session's statistics on
 * it. Each field whose getStatRatio is above 0.1 gets a pie wedge whose sweep is proportional to
 * that ratio, and a rounded percentage label. onMeasure picks the largest square cell that fits
 * both dimensions, and onDraw uses that size for the wedges and the text.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PlanStatView extends View {
	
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
	
	public PlanStatView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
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
	
	public PlanStatView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// Both divisions are integer divisions, and the smaller result wins. For example, w 700
		// and h 300 give min(50, 60) = 50.
		float cell = w / countY < h / countX ? w / countY : h / countX;
		size = Math.round(cell);
		precision = size / 4;
		width = size * countY;
		height = size * countX;
		for (DeskField di : df)
			di.size(getContext(), size, size);
		setMeasuredDimension(width, height);
		
		coinBmp = Bitmap.createScaledBitmap(coinBmp, size, size, false);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(1);
		canvas.save();

		if (orientation == HORIZONTAL) {
			canvas.translate(0, height);
			canvas.rotate(-90);
		}
		
		for (DeskField di : df)
			di.draw(canvas);
		
		canvas.restore();
		
		for (DeskField di : df) {
			if (Data.userData != null) {
				float stat = Data.userData.getCurrentSession().getStatRatio(di.rfield);
				// Only fields that make up more than 10% of the session get an overlay.
				if (stat > 0.1) {
					canvas.save();
					canvas.translate(0, height);
					canvas.rotate(-90);
					
					canvas.translate(di.getLeft(), di.getTop());
					RectF oval = new RectF(0, 0, size, size);

					Paint coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
					coinPaint.setAlpha(100);
					paint.setColor(Color.BLACK);
					// The wedge starts at 0 degrees and sweeps clockwise by stat × 360. For
					// example, stat 0.25 gives a 90-degree wedge. It uses the default black color
					// at alpha 100.
					canvas.drawArc(oval, 0, stat*360, true, coinPaint);
					
					canvas.rotate(90);
					float dt = di.mSizeX < di.mSizeY ? di.mSizeX : di.mSizeY;
					canvas.translate(0, -dt);
					
					paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setTextSize(size/2);
					paint.setColor(Color.WHITE);
					// The "#" pattern prints no decimals, so 25.6 becomes "26%".
					DecimalFormat format = new DecimalFormat("#");
					// The baseline is placed at the field's height, measured from the spot reached
					// after shifting up by the field's smaller side.
					canvas.drawText(format.format(stat * 100) + "%", 0, di.mSizeY, paint);
					canvas.restore();
				}
			}
		}
	}
    
}
