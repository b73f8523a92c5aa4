/*
 * Animates a wheel by drawing a fixed background bitmap and, above it, a second bitmap rotated one
 * degree further on every frame. Each onDraw ends with invalidate, which requests another draw, so
 * the spin continues while the view is shown; in the layout editor a red circle is drawn instead.
 */
package com.vellevia.roulettepredictor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RouletteView extends View {

	private int size;

	public RouletteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rotation in degrees, raised by one on each frame.
	 */
	private int count = 0;
	private Bitmap back_wheel = BitmapFactory.decodeResource(getResources(), R.drawable.wheel_stable);
	private Bitmap front_wheel = BitmapFactory.decodeResource(getResources(), R.drawable.wheel_rotate);

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isInEditMode()) {
			canvas.drawCircle(size / 2, size / 2, size / 2, getPaint());
		} else {
			final int cx = size / 2;
			final int cy = size / 2;

			canvas.drawBitmap(back_wheel, null, rectB, null);
			// rectF is centered on the origin, so after this translate the front bitmap turns
			// about the view's center.
			canvas.translate(cx, cy);
			canvas.rotate(count++);
			canvas.drawBitmap(front_wheel, null, rectF, null);

			invalidate();
		}
	}

	@TargetApi(3)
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
		if (!isInEditMode()) {
			rectB = new Rect(0, 0, size, size);
			int widthB = back_wheel.getWidth();

			int widthF = front_wheel.getWidth();
			// The front bitmap keeps its width relative to the back one; e.g. widths 800 and 1000
			// with size 500 give a 400 px square from -200 to 200.
			float ratio = (float) widthF / (float) widthB;
			int newSize = (int) (size * ratio);
			rectF = new Rect(-newSize / 2, -newSize / 2, newSize / 2, newSize / 2);
			setMeasuredDimension(size, size);
		}

	}

	Rect rectB, rectF;

	Paint paint;

	Paint getPaint() {
		if (paint == null) {
			paint = new Paint();
			paint.setColor(Color.RED);
		}
		return paint;
	}
}
