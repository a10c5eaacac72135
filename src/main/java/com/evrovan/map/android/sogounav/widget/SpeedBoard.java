/*
 * Draws a circular speedometer from stacked background bitmaps, plus a coloured arc whose sweep
 * grows with the current speed. When a limit is set, it also draws the limit number and a marker
 * at the limit's angle. setSpeed stores the speed and limit and requests a redraw, and onDraw
 * hands off to regenerateBackground. That method layers the bitmaps, calls drawSpeed for the arc,
 * and reschedules itself every 32 ms while the speed is far enough over the limit to flash. All
 * geometry is scaled from the background bitmap's intrinsic width, which initDrawingTools sets up
 * once.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;

public final class SpeedBoard extends View {

	private static final String TAG = "nav_"+SpeedBoard.class.getSimpleName();
	private static final int maxSpeed = 168;
	private static final int segmentCount = 12;
	/**
	 * 168 / 12 gives 14 speed units per segment of the gauge.
	 */
	private static final int segmentSpeed = maxSpeed / segmentCount;
	private static final int labelTextSize = 30;
	
	private static final int totaldegree = 244;
	/**
	 * Angles follow the Canvas convention (0 at three o'clock, clockwise); starting at 148 and
	 * sweeping at most 244 degrees ends at 392, which is 32, so the gauge is symmetric about the
	 * top at 270.
	 */
	private static final int startDegree = 148;
	private static final float degreeStep = 1.611111f;
	
	private static final int speedline = 0xFFFFF25D;
	private static final int green = 0xff0af625;
	/**
	 * This has zero alpha; drawSpeed adds the alpha byte on top while flashing.
	 */
	private static final int red	= 0x00ff4127;
	private static final int yellow = 0xffffb20c;
	private static final float scaleHeight = 0.1f;
	
	private Path triPath;
	
	private Drawable speedBackground;
	private Drawable speedRuler;
	private Drawable speedRing;
	private Drawable noLimitBackground;
	private Drawable limitNumberBackground;
	private Paint speedPaint;
	private float centerx;
	private float centery;
	private float radius;
	private float lineWidth;	
	private float ratio;
	
	/**
	 * Frame counter for the over-limit flash: 0 means not flashing, otherwise it runs from 1 to 13
	 * and drives the arc's alpha.
	 */
	private int isFlash = 0;
	private float speed = 0;
	private float limitSpeed = 0;
	RectF speedRec;
	public SpeedBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
		    return;
		}
		initDrawingTools();
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
	}
	public SpeedBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
            return;
        }
        initDrawingTools();
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
	}

	public SpeedBoard(Context context) {
		super(context);
		if (isInEditMode()) {
            return;
        }
        initDrawingTools();
	}
	
	/**
	 * Loads the five bitmaps; on OutOfMemoryError it asks for garbage collection and retries once,
	 * so a second failure propagates out of the constructor.
	 */
	private void initDrawingTools(){
	    try{
            speedBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed);
            speedRing = SysUtils.getDrawable(R.drawable.sogounav_bg_speedring);
            speedRuler = SysUtils.getDrawable(R.drawable.sogounav_bg_speedruler);
            limitNumberBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed_numbg);
            noLimitBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed_no);
	    }
	    catch(OutOfMemoryError ooe){
	        System.gc();
	        speedBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed);
            speedRing = SysUtils.getDrawable(R.drawable.sogounav_bg_speedring);
            speedRuler = SysUtils.getDrawable(R.drawable.sogounav_bg_speedruler);
            limitNumberBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed_numbg);
            noLimitBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed_no);	        
	    }
        
		width = speedBackground.getIntrinsicWidth();
		height = speedBackground.getIntrinsicHeight();
		// Geometry is given in hundredths of the background width: for a 200 px wide background,
		// ratio is 2, radius 80, centre (100, 96) and the arc stroke 22 px.
		ratio = (float) width / 100f;
		lineWidth = 11f * ratio;
		radius = 40f * ratio;
		centery = 48f * ratio;
		centerx = 50f * ratio;
		speedRec = new RectF(centerx - radius, centery - radius, centerx + radius, centery + radius);
		triPath = new Path();
		triPath.moveTo(26f * ratio, 48f * ratio);
		triPath.lineTo(16f * ratio, 43f * ratio);
		triPath.lineTo(16f * ratio, 53f * ratio);
		triPath.close();
		speedPaint = new Paint();
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setColor(green);
        speedPaint.setStrokeWidth(lineWidth);
        speedPaint.setStrokeCap(Paint.Cap.ROUND);
        speedPaint.setAntiAlias(true);		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		int chosenWidth = chooseDimension(widthMode, widthSize);
		int chosenHeight = chooseDimension(heightMode, heightSize);

		int chosenDimension = Math.min(chosenWidth, chosenHeight);

		// The measured size is always the background's intrinsic size, whatever specs the parent
		// passes.
		setMeasuredDimension(width, height);
	}
	
	private int chooseDimension(int mode, int size) {
		if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
			return size;
		} else {
			return getPreferredSize();
		}
	}

	private int getPreferredSize() {
		return 100;
	}
	
	// Each speed segment spans a slightly smaller arc than the one before it.
	private float getDegree(float speed) {
		float mayspeed = speed / segmentSpeed;
		int step = 0;
		if (mayspeed < 1) {
			step = 0;
		} else {
			step = (int) mayspeed;
		}
		// Segment k (counting from 0) spans 30 - k*degreeStep degrees, so the first term sums the
		// full segments as an arithmetic series and the second adds the fraction of the current
		// one; for example, speed 28 gives step 2 and degree 30 + 28.39 = 58.39.
		float degree = (30f + (30f - (step - 1) * degreeStep)) * step / 2f + ((speed - step * segmentSpeed) / segmentSpeed) * ((30f - step * degreeStep));
		// Adding 0.5 and truncating rounds to the nearest whole degree, so 58.39 becomes 58.
		degree = (int) ((degree * 10f + 5f) / 10f);
		// Full scale at 168 would reach about 253.7 degrees, so the top of the range is clamped to
		// the 244 degree sweep.
		if (degree > 244f) {
			degree = 244f;
		}
		return degree;
	}
	
	private void drawSpeed(Canvas canvas) {
		// This clamps the stored speed field itself into the range 0 to maxSpeed.
		if (speed < 0f) {
			speed = 0f;
		}else if(speed > maxSpeed){
            speed = maxSpeed;
        }
		float degree = getDegree(speed);
		// Bands are relative to the limit; for example, with limit 60, up to 60 is green, below 72
		// yellow, below 90 solid red, and from 90 it flashes. With no limit the arc stays green,
		// and each non-flashing band resets isFlash to end the redraw loop.
		if (limitSpeed <= 0 || speed <= limitSpeed) {
			speedPaint.setColor(green);
			isFlash = 0;
		} else if (speed < limitSpeed * 1.2) {
			speedPaint.setColor(yellow);
			isFlash = 0;
		} else if (speed < limitSpeed * 1.5) {
			speedPaint.setColor(0xFFFF4127);//红
			isFlash = 0;
		} else {
			// Each redraw advances the counter and wraps back to 1 after 13, so alpha ramps from
			// 19 to 255 over 13 frames; at 13 the colour is 0xffff4127.
			isFlash ++;
			if (isFlash > 13 || isFlash < 1) {
				isFlash = 1;
			}
			int alpha = (isFlash > 13 ? 13 : isFlash) *0xff / 13;
			int color = (alpha << 24) + red;
			speedPaint.setColor(color);
		}
		canvas.drawArc(speedRec, startDegree, degree, false, speedPaint);
	}
	
	private int width;
	private int height;
	
	/**
	 * Redraws only when visible; otherwise the values are kept and shown at the next draw.
	 */
	public void setSpeed(int limitSpeed, float speed) {
		this.speed = speed;
		this.limitSpeed = limitSpeed;
		if(getVisibility() == View.VISIBLE){
		    postInvalidate();
		}
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        if(!isInEditMode()){
            regenerateBackground(canvas);    
        }
        else{
            super.onDraw(canvas);
        }
    }
	
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which truncates to 5.
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        postInvalidate();
    }
	
	private void regenerateBackground(Canvas canvas) {
		// Skips drawing until the view has been laid out with a non-zero size.
		if (getWidth() <= 0 || getHeight() <= 0) {
			return;
		}

	    // Layer order matters: background, ring, the limit or no-limit plate, the speed arc, then
	    // the ruler over the arc. Each drawable must be a BitmapDrawable for these casts, and each
	    // is drawn unscaled at the origin.
	    canvas.drawBitmap(((BitmapDrawable)speedBackground).getBitmap(), 0, 0, null);
	    
	    canvas.drawBitmap(((BitmapDrawable)speedRing).getBitmap(), 0, 0, null);
	    
	    if(limitSpeed > 0){
		    canvas.drawBitmap(((BitmapDrawable)limitNumberBackground).getBitmap(), 0, 0, null);
	    }else{
	        canvas.drawBitmap(((BitmapDrawable)noLimitBackground).getBitmap(), 0, 0, null);
	    }
	    
	    drawSpeed(canvas);
	    
	    canvas.drawBitmap(((BitmapDrawable)speedRuler).getBitmap(), 0, 0, null);
        // Keeps redrawing about every 32 ms while flashing, which advances isFlash; the loop stops
        // once drawSpeed resets the counter to 0.
        if(isFlash > 0){
            postInvalidateDelayed(32);
        }
		
		if(limitSpeed > 0){
		    String testString = ""+(int)limitSpeed;
		    
		    Paint mPaint = new Paint();
	        mPaint.setStrokeWidth(3.0f);
	        mPaint.setTextSize(labelTextSize * ratio);
	        mPaint.setColor(0xff000000);
	        mPaint.setTextAlign(Paint.Align.LEFT);
	        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
	        mPaint.setAntiAlias(true);
	        Rect bounds = new Rect();
	        mPaint.getTextBounds(testString, 0, testString.length(), bounds);
	        // Centres the number on the point (width/2, width/2) using its measured bounds, with
	        // the baseline half the text height below that point.
	        float startx = width/2 - bounds.width()/2;
	        float startY = width/2 + bounds.height()/2;
	        canvas.drawText(testString, startx, startY, mPaint);

		    float degreelimit=getDegree(limitSpeed);
		    
		    canvas.save(Canvas.MATRIX_SAVE_FLAG);
	
		    // The marker is a short horizontal line across the arc stroke at the left of the
		    // circle, which is 180 degrees; rotating by startDegree + degreelimit - 180 moves it
		    // to where the speed arc ends at the limit speed.
		    canvas.rotate(startDegree+degreelimit-180,centerx,centery);
		
		    Paint p2=new Paint();  
		    p2.setStrokeWidth(4.0f);
		    p2.setAntiAlias(true);
		    p2.setStrokeCap(Paint.Cap.ROUND);
		    p2.setColor(speedline);
		    canvas.drawLine(centerx - radius - lineWidth/2f, centery, centerx - radius + lineWidth/2f, centery, p2);
	
		    // Restores the unrotated matrix saved above, so the rotation does not affect later
		    // drawing.
		    canvas.restore();
		}
    }
}
