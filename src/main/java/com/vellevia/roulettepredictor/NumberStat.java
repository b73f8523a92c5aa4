/*
 * Draws a horizontal bar chart with one row per field of RField.WHEEL, in list order. Each row
 * shows a yellow bar whose length is set by the current session's getStatRatio, and the field's
 * label drawn in black, red or Graphics.cP. onMeasure only records the given width and height and
 * leaves the measured size set by super. onDraw divides that height into 37 rows.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class NumberStat extends View {
	
	public static final int VERTICAL = 0;
	public static final int HORIZONTAL = 1;
	public static String type = "NORMAL";
	int width, height;
	private int size;
	public int orientation;

	public NumberStat(Context context) {
		super(context);
	}
	
	public NumberStat(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int min;

		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		min = w > h ? w : h;
		height = h;
		width = w;
		size = min;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Integer division runs before the value becomes a float. A height of 740 and a height of
		// 750 both give a row height of 20.
		float dy = height / 37;
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(dy);
		// The line is 2 pixels thinner than a row, which leaves a small gap between neighboring
		// bars.
		paint.setStrokeWidth(dy-2);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		FontMetrics fm = paint.getFontMetrics();
		// The label's baseline sits descent pixels below a full ascent, inside each row.
		float startY = -fm.ascent + fm.descent;
		
		canvas.save();
		
		if (Data.userData != null) {
			int i=0;
			for (RField rf : RField.WHEEL.list) {
				float stat = Data.userData.getCurrentSession().getStatRatio(rf);
				paint.setColor(Color.YELLOW);
				// The bar starts after the label column, at dy + 5, and grows toward width - dy -
				// 5 in proportion to stat. For example, width 400, dy 20 and stat 0.5 end the bar
				// at 375 × 0.5 + 25 = 212.5.
				canvas.drawLine(dy + 5, i*dy + dy/2 + 2, (width - dy - 5) * stat + dy + 5, i*dy + dy/2 + 2, paint);
				if (RField.BLACK.list.contains(rf))
					paint.setColor(Color.BLACK);
					else if (RField.RED.list.contains(rf))
						paint.setColor(Color.RED);
				else
					paint.setColor(Graphics.cP);
				canvas.drawText(rf.label, 0, i*dy + startY, paint);
				i++;
			}
		}
		canvas.restore();
	}

}
