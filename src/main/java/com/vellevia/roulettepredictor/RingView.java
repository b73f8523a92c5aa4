/*
 * Draws the wheel with its numbered pockets, then for the current session adds one wedge per
 * pocket whose radius follows that number's stat ratio, labeled with its count. The session is
 * read again from Data.userData on each draw, and the wedges are skipped when there is none.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class RingView extends View {

	private int size;
	/**
	 * Current session, refreshed at the start of each onDraw; null means only the bare wheel is
	 * drawn.
	 */
	private Data.UserData.Session session;

	public RingView(Context context) {
		super(context);
	}

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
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


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(Data.userData==null){
			return;
		}
		this.session = Data.userData.getCurrentSession();
		
		
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Style.FILL_AND_STROKE);
		p.setTextSize(size / 20);
		p.setTypeface(Typeface.SERIF);

		RectF oval = new RectF(0, 0, size, size);
		// Labels sit on a circle inset by size/9, just outside the black disk of radius size/2 -
		// size/8 drawn later.
		RectF ovalText = new RectF(size / 9, size / 9, size - size / 9, size - size / 9);

		for (int i = 0; i < 37; ++i) {
			RField rf = RField.WHEEL.list.get(i);
			if (i == 0) {
				p.setColor(Color.GREEN);
			} else if (RField.BLACK.list.contains(rf)) {
				p.setColor(Color.BLACK);
			} else if (RField.RED.list.contains(rf)) {
				p.setColor(Color.RED);
			}

			float one = 360f / 37f;
			canvas.drawArc(oval, i * one, one, true, p);
			Path path = new Path();
			path.addArc(ovalText, i * one, one);
			p.setTextAlign(Align.CENTER);
			p.setColor(Color.WHITE);
			p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			canvas.drawTextOnPath(RField.WHEEL.list.get(i).getLabel(), path, 0, 0, p);
		}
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
		canvas.drawCircle(0, 0, size / 2 - size / 8, p);
		p.setColor(Color.WHITE);
		p.setStyle(Style.STROKE);
		canvas.drawCircle(0, 0, size / 2 - size / 8, p);

		// Without a current session there are no statistics to draw.
		if (session == null) {
			return;
		}

		{

			for (int i = 0; i < 37; ++i) {
				RField rfield= RField.WHEEL.list.get(i);
				float stat = session.getStatRatio(rfield);
				int count= session.getCount(rfield);
				float one = 360f / 37f;
				float angle = i * one;
				// Compresses the ratio logarithmically: 0 stays 0, 0.1 becomes log10(2), about
				// 0.30, and 0.9 becomes 1.
				stat = (float) (Math.log10(1+10*stat));
				
				// The wedge diameter is that value times size - 60, and the rectangle is centered
				// on the origin because the canvas is still translated to the wheel center; e.g.
				// size 500 and value 0.30 give a diameter of about 132.
				float sizeOval = stat * (size - 60);
				RectF ovalStat = new RectF(-sizeOval / 2, -sizeOval / 2, sizeOval / 2, sizeOval / 2);
				Paint paint = new Paint();
				paint.setStyle(Style.FILL);
				paint.setColor(Color.MAGENTA);
				paint.setShader(Graphics.makeRadialGradient(size));
				canvas.drawArc(ovalStat, angle, one, true, paint);
				Path path = new Path();
				path.addArc(ovalStat, angle, one);
				p.setTypeface(Typeface.SERIF);
				p.setStyle(Style.FILL);
				p.setTextSize(10);
				p.setTextAlign(Align.CENTER);
				p.setColor(Color.WHITE);
				// The count is written along the wedge's own outer arc, so its position moves
				// inward or outward with the ratio.
				canvas.drawTextOnPath(Integer.toString(count), path, 0, 0, p);
			}
		}
	}
}
