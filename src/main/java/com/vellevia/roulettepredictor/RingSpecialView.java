/*
 * Draws the roulette wheel as 37 colored, numbered pockets, then marks the Zero Neighbors, Orphans
 * and Tiers sections on an inner ring with their names and gray wedges. Each wedge's radius grows
 * with the current session's stat ratio for that section, and the wedges are skipped when there is
 * no session. Pocket i spans i*360/37 degrees onward, clockwise from three o'clock, so each
 * section arc relies on its members forming contiguous runs in RField.WHEEL.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class RingSpecialView extends View {

	/**
	 * Side of the square view in pixels, set in onMeasure and read by onDraw.
	 */
	private int size;

	public RingSpecialView(Context context) {
		super(context);
	}

	public RingSpecialView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// If one side is 0 the other is used, otherwise the smaller one, so the view is square;
		// e.g. 0 by 600 gives 600, and 800 by 600 gives 600.
		int size = 0;
		if (width == 0) {
			size = height;
		} else {
			if (height == 0) {
				size = width;
			} else {
				size = width > height ? height : width;
			}
		}
		this.size = size;
		setMeasuredDimension(size, size);
	}

	private static Shader makeSweepGradient() {
		return new SweepGradient(150, 25, new int[] { Color.RED, Color.GREEN, Color.BLUE, Color.RED }, null);
	}

	private static Shader makeRadialGradient(float size) {
		return new RadialGradient(0f, 0f, size, Color.BLACK, Color.WHITE, TileMode.MIRROR);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Style.FILL_AND_STROKE);
		p.setTextSize(size / 20);
		p.setTypeface(Typeface.SERIF);

		RectF oval = new RectF(0, 0, size, size);
		RectF ovalText = new RectF(size / 20, size / 20, size - size / 20, size - size / 20);
		if (Data.userData == null) {
			return;
		}

		Path path;

		for (int i = 0; i < 37; ++i) {
			RField rf = RField.WHEEL.list.get(i);
			// F0 sits at wheel index 0, and every other number belongs to BLACK or RED, so each
			// pass sets a fresh fill color before the white label color below overrides it.
			if (i == 0) {
				p.setColor(Color.GREEN);
			} else if (RField.BLACK.list.contains(rf)) {
				p.setColor(Color.BLACK);
			} else if (RField.RED.list.contains(rf)) {
				p.setColor(Color.RED);
			}

			float one = 360f / 37f;
			canvas.drawArc(oval, i * one, one, true, p);
			path = new Path();
			path.addArc(ovalText, i * one, one);
			p.setTextAlign(Align.CENTER);
			p.setColor(Color.WHITE);
			p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			canvas.drawTextOnPath(RField.WHEEL.list.get(i).getLabel(), path, 0, 0, p);
		}
		// Moves the origin to the center so the spokes and circles can use radii; the translate
		// back below restores the top-left origin that the section rectangles assume.
		canvas.translate(size / 2, size / 2);

		// TODO Optimize this one time only.
		p.setColor(Color.WHITE);
		p.setStrokeWidth(1);
		for (int i = 0; i < 37; ++i) {
			float angle = (float) Math.toRadians(i * 360f / 37f);
			float x = (float) Math.cos(angle) * size;
			float y = (float) Math.sin(angle) * size;
			canvas.drawLine(0, 0, x / 2, y / 2, p);
		}
		p.setStyle(Style.STROKE);
		canvas.drawCircle(0, 0, size / 2, p);
		p.setColor(Color.BLACK);
		p.setStyle(Style.FILL);
		// The black disk covers the inner ends of the spokes and leaves a band size/20 plus the
		// stroke width wide for the numbers; e.g. size 500 gives radius 250 - 25 - 1 = 224.
		canvas.drawCircle(0, 0, size / 2 - (size / 20) - p.getStrokeWidth(), p);
		p.setColor(Color.WHITE);
		p.setStyle(Style.STROKE);
		canvas.drawCircle(0, 0, size / 2 - (size / 20) - p.getStrokeWidth(), p);
		canvas.translate(-size / 2, -size / 2);

		{
			RectF ovalSpecial = new RectF(size / 8, size / 8, size - size / 8, size - size / 8);
			p.setStyle(Style.FILL);
			p.setStrokeWidth(1);
			p.setTextAlign(Align.CENTER);

			float one = 360f / 37f;
			{

				path = new Path();
				// F22 is wheel index 28 and the section has 17 members, so the arc covers indices
				// 28 to 36 and wraps to 0 to 7, ending at F25.
				path.addArc(ovalSpecial, RField.WHEEL.list.indexOf(RField.F22) * one, RField.ZERONEIGBORS.list.size() * one);
				p.setColor(Color.WHITE);
				canvas.drawTextOnPath("Zero Neighbors", path, 0, 0, p);
				if (Data.userData.getCurrentSession() != null) {
					// The wedge radius is 0.4 * size * ratio, so a ratio of 1 reaches 80 percent
					// of the wheel radius; e.g. size 500 and ratio 0.5 give 100 px.
					float stat = 0.8f * size / 2.0f * Data.userData.getCurrentSession().getStatRatio(RField.ZERONEIGBORS);
					RectF ovalSpecialMes = new RectF(size / 2 - stat, size / 2 - stat, size / 2 + stat, size / 2 + stat);
					p.setColor(Color.GRAY);
					canvas.drawArc(ovalSpecialMes, one * RField.WHEEL.list.indexOf(RField.F22), one * RField.ZERONEIGBORS.list.size(), true, p);
				}
			}

			{
				Path path1 = new Path();
				// Orphans forms two runs on the wheel: three pockets from F17 at index 8 and five
				// from F1 at index 23, together its eight members.
				path1.addArc(ovalSpecial, RField.WHEEL.list.indexOf(RField.F17) * one, 3 * one);
				p.setColor(Color.WHITE);
				canvas.drawTextOnPath("Orphans", path1, 0, 0, p);
				Path path2 = new Path();
				path2.addArc(ovalSpecial, RField.WHEEL.list.indexOf(RField.F1) * one, 5 * one);
				p.setColor(Color.WHITE);
				canvas.drawTextOnPath("Orphans", path2, 0, 0, p);

				if (Data.userData.getCurrentSession() != null) {
					float stat = 0.8f * size / 2.0f * Data.userData.getCurrentSession().getStatRatio(RField.ORPHANS);
					RectF ovalSpecialMes = new RectF(size / 2 - stat, size / 2 - stat, size / 2 + stat, size / 2 + stat);
					p.setColor(Color.DKGRAY);
					canvas.drawArc(ovalSpecialMes, one * RField.WHEEL.list.indexOf(RField.F17), 3 * one, true, p);
					canvas.drawArc(ovalSpecialMes, one * RField.WHEEL.list.indexOf(RField.F1), 5 * one, true, p);
				}
			}

			{
				Path path3 = new Path();
				// Tiers is one run of twelve pockets from F27 at index 11 through F33 at index 22.
				path3.addArc(ovalSpecial, RField.WHEEL.list.indexOf(RField.F27) * one, RField.TIERS.list.size() * one);
				p.setTextAlign(Align.CENTER);
				p.setColor(Color.WHITE);
				canvas.drawTextOnPath("Tiers", path3, 0, 0, p);
				if (Data.userData.getCurrentSession() != null) {
					float stat = 0.8f * size / 2.0f * Data.userData.getCurrentSession().getStatRatio(RField.TIERS);
					RectF ovalSpecialMes = new RectF(size / 2 - stat, size / 2 - stat, size / 2 + stat, size / 2 + stat);
					p.setColor(Color.GRAY);
					canvas.drawArc(ovalSpecialMes, one * RField.WHEEL.list.indexOf(RField.F27), one * RField.TIERS.list.size(), true, p);
				}
			}
		}
	}
}
