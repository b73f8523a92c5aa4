/*
 * Static drawing helpers shared by the roulette views, plus a window setup for the activity.
 * drawSpin paints one square spin cell: it fills the cell with a color chosen by the RField list
 * that holds the spin's value, outlines it in white and centers the label. The other helpers build
 * fonts, shaders, path effects and a label paint for callers that set up their own drawing. cP is
 * the fill color for values that are in neither the black nor the red list.
 */
package com.vellevia.roulettepredictor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.view.Window;
import android.view.WindowManager;

public class Graphics {
	/**
	 * Public and static so that NumberStat can color its labels the same way for values that are
	 * neither black nor red.
	 */
	public static int cP = Color.rgb(0, 104, 55);
	
	/**
	 * Must be called before the activity sets its content, because the platform rejects
	 * requestWindowFeature once content has been added.
	 */
	public static void setDisplay(Activity context) {
		context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		context.requestWindowFeature(Window.FEATURE_NO_TITLE);
		context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	static Typeface getFontMain() {
		return Typeface.create("Times", Typeface.BOLD);
	}
	static Shader makeSweepGradient() {
		// The stop list ends on the color it starts with, so the sweep closes with no visible
		// seam. A null positions array spreads the stops evenly around the center (150, 25).
		return new SweepGradient(150, 25, new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.RED}, null);
	}
	static Shader makeRadialGradient(int size) {
		return new RadialGradient(0, 0, size, Color.BLACK, Color.WHITE, Shader.TileMode.CLAMP);
	}
	static PathEffect makePathEffectDash(float phase) {
		// Draws 5 pixels on and 5 off. The phase shifts where the pattern starts, so stepping it
		// animates the dashes.
		return new DashPathEffect(new float[] {5, 5, 5, 5}, phase);
	}
	static PathEffect makePathEffectRoundCorner(float phase) {
		return new CornerPathEffect(10);
	}
	
	static PathEffect makePathEffectDashRotate(float phase) {
		// Stamps the 12-pixel-wide dash shape every 12 pixels, so the copies touch end to end.
		// MORPH bends each copy along curves in the path.
		return new PathDashPathEffect(makePathDash(), 12, phase,
				PathDashPathEffect.Style.MORPH);
	}

	/**
	 * An outline 12 wide and 8 tall that points along +x. The path is left open, and filling
	 * closes it.
	 */
	private static Path makePathDash() {
		Path p = new Path();
		p.moveTo(4, 0);
		p.lineTo(0, -4);
		p.lineTo(8, -4);
		p.lineTo(12, 0);
		p.lineTo(8, 4);
		p.lineTo(0, 4);
		return p;
	}
	
	static PathEffect makePathArrow(float phase) {
		return new PathDashPathEffect(makePathArrow(), 12, phase,
				PathDashPathEffect.Style.MORPH);
	}

	/**
	 * The same outline as makePathDash, but the rear corners sit at y = ±10, which widens the tail
	 * to 20.
	 */
	private static Path makePathArrow() {
		Path p = new Path();
		p.moveTo(4, 0);
		p.lineTo(0, -10);
		p.lineTo(8, -4);
		p.lineTo(12, 0);
		p.lineTo(8, 4);
		p.lineTo(0, 10);
		return p;
	}

	static Paint getLabelPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAlpha(100);
		paint.setColor(Color.WHITE);
		return paint;
	}
	static void drawSpin(Canvas canvas, int size, Data.UserData.Spin spin) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// BLACK is checked first, then RED. Any value in neither list, such as a zero field, gets
		// cP.
		if (RField.BLACK.list.contains(spin.getValue()))
			paint.setColor(Color.BLACK);
		else if (RField.RED.list.contains(spin.getValue()))
			paint.setColor(Color.RED);
		else
			paint.setColor(cP);
		paint.setTextSize(size/2);
		paint.setTypeface(Typeface.SERIF);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, size, size, paint);
		// The cell is drawn twice: first filled, then stroked in white as a border. The white
		// color stays set, so the label is drawn in white as well.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, size, size, paint);
		paint.setTextAlign(Paint.Align.CENTER);
		FontMetrics fm = paint.getFontMetrics();
		float midx = size/2;
		// Ascent is negative and descent is positive, so subtracting their average centers the
		// glyphs vertically. For example, size 40, ascent -15 and descent 4 give midy = 20 + 5.5 =
		// 25.5.
		float midy = size/2  - (fm.ascent + fm.descent) / 2;
		canvas.drawText(spin.getLabel(), midx, midy, paint);
	}
	static void drawField(Canvas canvas, int size, RField rf) {
		
	}
	
}
