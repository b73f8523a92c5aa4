/*
 * One cell of the drawn roulette table, placed on a grid: its position and span are kept in grid
 * units and multiplied by the pixel size per unit that size supplies. draw paints the cell's
 * color, a white outline, the label and a bet marker, and checkTouch maps a touch point back to
 * the cell. BLACK and RED cells get a bitmap background that the constructor decodes and size
 * scales, so size must run before draw.
 */
package com.vellevia.roulettepredictor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.Toast;

public class DeskField{
	public int mSizeX;
	public int mSizeY;
	public String Label;
	public RField rfield;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint.FontMetrics mFontMetrics;
    private double statRatio = 0;
	private float precision;
	private String type;
	
	/**
	 * Grid units, not pixels; pixel values are these times mSizeX or mSizeY.
	 */
	private int cLeft;
	private int cTop;
	private int cSizeX;
	private int cSizeY;
	
	private Bitmap blackImg;
	private Bitmap redImg;
	
	private int bet;
	private String label;
	private Boolean rotate;
	
	// Constructors
	public DeskField(Context context, int mx, int my, float mprecision, String value){
		
	}
	
	public DeskField(	Context context, 
						int left, int top, int sizeX, int sizeY, 
						RField rf,
						boolean rotate){
		//Set parameters		
		this.rfield = rf;
		this.label = rf.label;
		this.cLeft = left;
		this.cTop = top;
		this.cSizeX = sizeX;
		this.cSizeY = sizeY;
		this.rotate = rotate;
		this.bet = 0;
		
		if(this.label == "BLACK") this.blackImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.field_background_black);
		if(this.label == "RED") this.redImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.field_background_red);
		
	}
	
	// Methods
    public void size(Context context, int mSizeX, int mSizeY) {
        this.mSizeX = mSizeX;
        this.mSizeY = mSizeY;
        
        // Stroke width is a twentieth of the smaller unit and text size half of it, e.g. units of
        // 40 by 60 give a 2 px stroke and 20 px text.
        mPaint.setStrokeWidth(mSizeX < mSizeY ? mSizeX/20 : mSizeY/20);
        mPaint.setTextSize(mSizeX < mSizeY ? mSizeX/2 : mSizeY/2);
        mPaint.setTypeface(Typeface.SANS_SERIF);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mFontMetrics = mPaint.getFontMetrics();
        
        // Scaled to the cell's full pixel size, e.g. a 2 by 1 cell with units of 40 by 60 gives an
        // 80 by 60 bitmap; calling size again rescales the already scaled bitmap.
        if(this.label == "BLACK") this.blackImg = Bitmap.createScaledBitmap(blackImg, cSizeX * mSizeX, cSizeY * mSizeY, true);
        if(this.label == "RED") this.redImg = Bitmap.createScaledBitmap(redImg, cSizeX * mSizeX, cSizeY * mSizeY, true);
    }
    
    public float getLeft(){     	return this.cLeft * mSizeX;    }
    public float getTop(){    	return this.cTop * mSizeY;    }

	public void draw(Canvas canvas){
	    int x =  this.cLeft * mSizeX;
	    int y =  this.cTop * mSizeY;
	    
	    int sizeX =  this.cSizeX  * mSizeX;
	    int sizeY =  this.cSizeY  * mSizeY;
	    
		if(type == "SPOT") return;
		//Field color auto
		if (RField.BLACK.list.contains(this.rfield)){
			mPaint.setColor(Color.BLACK);
		} else {
		if (RField.RED.list.contains(this.rfield)){
			mPaint.setColor(Color.RED);
		} else {
			mPaint.setColor(Graphics.cP);}}
		
		canvas.save();
		// Translating to the cell's corner lets the rest draw at 0,0; restore at the end undoes
		// this and any rotation before the next cell.
		canvas.translate(x,y);
		
		mPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, sizeX, sizeY, mPaint);
		if(this.label == "BLACK") canvas.drawBitmap(blackImg, 0, 0, null);
		if(this.label == "RED") canvas.drawBitmap(redImg, 0, 0, null);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.WHITE);
		canvas.drawRect(0, 0, sizeX, sizeY, mPaint);
		
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.WHITE);
		if(rotate)	canvas.rotate(90, sizeX/2, sizeY/2);
		float midx = sizeX/2;
		// ascent is negative, so this lowers the baseline to center the glyphs, e.g. height 40,
		// ascent -15 and descent 4 give 25.5.
		float midy = sizeY/2 - (mFontMetrics.ascent + mFontMetrics.descent)/2;
		if(this.label != "RED" && this.label != "BLACK")canvas.drawText(label, midx, midy, mPaint);
		if(rotate)	canvas.rotate(-90, sizeX/2, sizeY/2);
		
		if(this.bet > 0){
			// A fixed 5 px dot in the current white fill marks any positive bet.
			canvas.drawCircle(sizeX/2, sizeY/2, 5, mPaint);
		}
		canvas.restore();
    }
	
    public boolean checkTouch(float mx, float my){
    	int x =  this.cLeft * mSizeX;
   	    int y =  this.cTop * mSizeY;
   	    
   	    int sizeX =  this.cSizeX  * mSizeX;
   	    int sizeY =  this.cSizeY  * mSizeY;
    	
    	if(type == "SPOT")
    		return Math.sqrt(Math.pow( x - mx  ,2) + Math.pow(y - my,2)) < precision;
		// The comparisons are strict, so a touch exactly on the cell's border does not count for
		// this cell.
		return mx > x && mx < x + sizeX &&
				my > y && my < y + sizeY;
    }
	
    public void notify(Context context){
		Toast.makeText(context, this.label, 500).show();
    }
	
	public String getLabel() {		return label;	}

	public int getBet() {	return bet;	}
	
	public boolean isSpot(){
		return type == "SPOT";
	}

	public void setBet(int i) {
		// Adds to the running bet rather than replacing it; a negative value lowers it.
		this.bet += i;
	}
}
