/*
 * Draws a roulette bet field as a tile with a half-dial gauge showing the current session's
 * prediction for that field. setType picks the field, onMeasure sizes the view from it, and onDraw
 * paints the background, the field label or image, a translucent semicircle, a wedge and needle
 * swept by the predicted ratio, and a rounded percentage. The prediction is read from the shared
 * Data.userData on every draw.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class ViewBarometer extends View 
{
	/**
	 * Defaults to X, which takes the fallback sizing branch in onMeasure until setType is called.
	 */
	private RField rf = RField.X; 
	private int width;
	private int height;
	private int phase = 0; 
	private int size = 0;
	private Bitmap backImg;
	private Context context;
    public ViewBarometer(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        this.context = context;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	int w = MeasureSpec.getSize(widthMeasureSpec);
    	int h = MeasureSpec.getSize(heightMeasureSpec);
    	int d = 0;
    	if (w == 0)
    		d = h;
    	else if (h == 0)
    		d = w;
    	else if (w < h) 
    		d = w;
    	else 
    		d = h;
    	// Column and row fields get a strip one third as tall as the view's width, e.g. a width of
    	// 600 gives a height of 200. Every other field gets half the width, e.g. a height of 300.
    	if (rf == RField.COL1 || rf == RField.COL2 || rf == RField.COL3 || rf == RField.ROW1 || rf == RField.ROW2 || rf == RField.ROW3) 
    	{
    		size = d;
    		width = w;
    		height = w/3;
    	}
    	else if (rf == RField.BLACK || rf == RField.RED || rf == RField.ODD || rf == RField.EVEN || rf == RField.HIGH || rf == RField.LOW) 
    	{
    		size = d;
    		width = w;
    		height = w/2;
    	}
    	else
    	{
    		width = w;
    		height = w/2;
    	}
    	setMeasuredDimension(width, height);
    }
    @Override
    protected void onDraw(Canvas canvas) 
    {
    	super.onDraw(canvas);
    	int sizeX = width;
    	int sizeY = height;
    	Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Graphics.cP);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, sizeX, sizeY, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, sizeX, sizeY, paint);
    	paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.CENTER);
        paint.setTypeface(Typeface.SERIF);
        // Text size is half the smaller side. midy adds half of ascent plus descent, ascent being
        // negative, so the label's glyphs sit vertically centred.
        paint.setTextSize(sizeX < sizeY ? sizeX/2 : sizeY/2);
        FontMetrics fm = paint.getFontMetrics();
        float midx = (sizeX/2);
        float midy = (sizeY/2) - (fm.ascent + fm.descent)/2;
        switch (rf)
        {
        case BLACK:
        	// The black and red fields show a bitmap, decoded and scaled to the view's size on
        	// each draw, instead of a text label.
        	backImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.field_background_black);
        	backImg = Bitmap.createScaledBitmap(backImg, sizeX, sizeY, true);
			canvas.drawBitmap(backImg, 0, 0, paint);
        	break;
        case RED:
        	backImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.field_background_red);
        	backImg = Bitmap.createScaledBitmap(backImg, sizeX, sizeY, true);
			canvas.drawBitmap(backImg, 0, 0, paint);
        	break;
        default:
        	canvas.drawText(rf.label, midx, midy, paint);
        	break;
        }
        
        // Moves the origin to the bottom centre, so the oval of radius sizeY has only its upper
        // half inside the view. Arcs starting at 180 degrees sweep from the left edge over the
        // top.
        canvas.translate(sizeX/2, sizeY);
        RectF oval = new RectF(-sizeY, -sizeY, sizeY, sizeY);
        int c = phase--;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setAlpha(100);
        if (Data.userData != null)
        {
        	canvas.drawArc(oval, 180, 180, true, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(100);
		Paint ppaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ppaint.setColor(Color.RED);
        ppaint.setPathEffect(Graphics.makePathEffectDash(c));
        float ratio = 0;
        if (Data.userData != null)
        {
        	ratio = Data.userData.getCurrentSession().getPrediction(rf);
        	if (ratio > 0)
        	{
		        canvas.save();
		        // A ratio of 0.5 sweeps 90 degrees and fills the left quarter of the dial.
		        canvas.drawArc(oval, 180, 180*ratio, true, paint);

		        // needle pointing left from the centre, rotated by the predicted ratio
		        Path path = new Path();
		        // The needle is built lying along the negative x axis, pointing left. Rotating it
		        // by the same 180*ratio degrees lines it up with the wedge's edge.
		        path.moveTo(0, 0);
		        path.lineTo(-sizeY+sizeY/10, -2);
		        path.lineTo(-sizeY+sizeY/5, -sizeY/5);
		        path.lineTo(-sizeY, 0);
		        path.lineTo(-sizeY+sizeY/5, sizeY/5);
		        path.lineTo(-sizeY+sizeY/10, 2);
		        path.lineTo(0, 0);
		        
		        paint.setColor(Color.YELLOW);
		        paint.setAlpha(255);
		        
		        canvas.rotate(180*ratio);
		        canvas.drawPath(path, paint);
		        
	        	// Restoring here keeps the rotation from applying to the percentage text drawn
	        	// below.
	        	canvas.restore();
        	}
        }

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Align.CENTER);
        paint.setAlpha(255);
        paint.setTextAlign(Align.LEFT);
        // The percentage is drawn left-aligned from the view's left edge. For example, a ratio of
        // 0.376 prints "38%".
        canvas.drawText(Integer.toString(Math.round(ratio*100)) + "%", -sizeX/2, (-midy+sizeY/2)/2, paint);
    }
    /**
     * Nothing is invalidated or re-laid out here. The type should therefore be set before the view
     * is measured, or the height will not match the field.
     */
    public void setType(RField rf)
    {
    	this.rf = rf;
    }
}
