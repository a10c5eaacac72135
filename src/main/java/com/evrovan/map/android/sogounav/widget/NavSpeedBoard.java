/*
 * Draws a speedometer as a View made of stacked bitmap layers, a colored arc whose sweep follows
 * the current speed and, when a limit is set, the limit number plus a tick on the dial at the
 * limit's angle. Each constructor outside edit mode loads the bitmaps and derives all geometry
 * from the background's intrinsic width. setSpeed stores the values and requests a redraw; onDraw
 * then runs regenerateBackground, which calls drawSpeed for the arc. The over-limit warning is
 * carried by the arc color and a redraw loop that repeats itself, with isFlash as the state shared
 * between drawSpeed and regenerateBackground.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

public final class NavSpeedBoard extends View {
    private final static String TAG = "nav_SpeedBoard";
    /**
     * Arc start angle in Canvas degrees, measured clockwise from the positive x axis. The full
     * 244-degree sweep ends at 148 + 244 = 392, which is 32 degrees.
     */
    private final static int startDegree = 148;
    private final static int totaldegree = 244;
    /**
     * Has no alpha byte; drawSpeed adds a pulsing alpha in the top byte.
     */
    private final static int red = 0xFF4127;
    private final static int green = 0xff0af625;
    private final static int yellow = 0xffffb20c;
    private final static int speedline = 0xfffff25d;
    private final static int maxSpeed = 168;
    private final static int segmentCount = 12;
    /**
     * 168 / 12 = 14 speed units per segment.
     */
    private final static int segmentSpeed = maxSpeed/segmentCount;
    /**
     * Each segment's arc is this many degrees shorter than the previous one, starting from 30
     * degrees for the first segment.
     */
    private final static float degreePerStep = 1.611111f;
    private static final float scaleHeight = 0.1f;
    private static final int numberTextSize = 30;
    /**
     * Frame counter for flashing: 0 means not flashing and 1..13 picks the alpha step. drawSpeed
     * advances it, and regenerateBackground keeps posting redraws while it is positive.
     */
    private int isFlash = 0;
    private float speed =0.f;
    private float limitSpeed = 0.f;
    /**
     * Pixels per percent of background width. All geometry below is given in percent and scaled by
     * this value, so it lines up with the bitmaps at any density.
     */
    private float ratio;
    private float radius,lineWidth;
    private float centerx,centery;
    private Paint speedPaint;
    RectF speedRec;
    Path triPath;
    private Drawable speedBackground;
    private Drawable speedRing;
    private Drawable speedRuler;
    private Drawable limitNumberBackground;
    private Drawable noLimitBackground;
    private int width,height;

    public NavSpeedBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor no bitmaps are loaded, and onDraw falls back to plain View drawing.
        if(isInEditMode()) {
            return;
        }
        initDrawingTools();

        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public NavSpeedBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isInEditMode()) {
            return;
        }
        initDrawingTools();

        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public NavSpeedBoard(Context context) {
        super(context);
        if(isInEditMode()) {
            return;
        }
        initDrawingTools();
    }

    /**
     * initial,loading bg pic
     * just can be used by contructor
     *
     */
    private void initDrawingTools() {
        try {
            speedBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed);
            speedRing = SysUtils.getDrawable(R.drawable.sogounav_bg_speedring);
            speedRuler = SysUtils.getDrawable(R.drawable.sogounav_bg_speedruler);
            limitNumberBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed_numbg);
            noLimitBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed_no);
        }catch (OutOfMemoryError e){
            System.gc();
            speedBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed);
            speedRing = SysUtils.getDrawable(R.drawable.sogounav_bg_speedring);
            speedRuler = SysUtils.getDrawable(R.drawable.sogounav_bg_speedruler);
            limitNumberBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed_numbg);
            noLimitBackground = SysUtils.getDrawable(R.drawable.sogounav_bg_speed_no);
        }
        // The background's intrinsic size becomes the measured size in onMeasure and the base for
        // every coordinate.
        width = speedBackground.getIntrinsicWidth();
        height = speedBackground.getIntrinsicHeight();
        ratio = width / 100.f;
        lineWidth = 11*ratio;
        radius = 40 * ratio;
        centery = 48 * ratio;
        centerx = 50 * ratio;
        // Bounding box of a circle with radius 40 percent around (50, 48) percent. For example, a
        // 200 px wide background gives ratio 2, center (100, 96) and radius 80 px.
        speedRec = new RectF(centerx - radius, centery - radius, centerx + radius, centery + radius);

        triPath = new Path();
        triPath.moveTo(26 * ratio, 48 * ratio);
        triPath.lineTo(16 * ratio, 43 * ratio);
        triPath.lineTo(16 * ratio, 53 * ratio);
        triPath.close();

        speedPaint = new Paint();
        // Stroke-only paint with round caps, 11 percent wide, so drawArc draws a thick band along
        // the circle rather than a filled wedge.
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setColor(green);
        speedPaint.setStrokeWidth(lineWidth);
        speedPaint.setStrokeCap(Paint.Cap.ROUND);
        speedPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int width = chooseDimension(widthMode, widthSize);
        final int height = chooseDimension(heightMode, heightSize);

        final int min = Math.min(width, height);

        // The measured size is always the background's intrinsic size, whatever the parent's spec
        // allows, so bitmaps drawn at (0, 0) fill the view exactly.
        setMeasuredDimension(this.width, this.height);
    }

    /**
     * AT_MOST and EXACTLY take the parent's size; UNSPECIFIED falls back to 100.
     */
    private int chooseDimension(final int mode, final int size) {
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            return size;
        } else { // (mode == MeasureSpec.UNSPECIFIED)
            return getPreferredSize();
        }
    }

    /**
     * in case there is no size specified
     */
    private int getPreferredSize() {
        return 100;
    }

    private void drawSpeed(Canvas canvas) {
        // Clamps to the dial range 0..168 and writes the clamped value back into the field.
        if (speed < 0.f) speed = 0.f;
        else if (speed > 168.f) speed = 168.f;
        float degree = getDegree(speed);

        // Color bands relative to the limit: green with no limit or at or below it, yellow below
        // 120 percent, solid red below 150 percent, and flashing red above that. For example,
        // limit 60 gives yellow above 60 and below 72, red below 90, and flashing from 90. Every
        // band except flashing resets isFlash to 0, which stops the redraw loop.
        if (limitSpeed <= 0 || speed <= limitSpeed) {
            speedPaint.setColor(green);
            isFlash = 0;
        }
        else if (speed < limitSpeed * 1.2) {
            speedPaint.setColor(yellow);
            isFlash = 0;
        }
        else if (speed < limitSpeed * 1.5) {
            speedPaint.setColor(0xFFFF4127);
            isFlash = 0;
        }
        else {
            // Cycles 1..13 and wraps from 13 back to 1.
            isFlash++;//1~13
            if (isFlash > 13 || isFlash < 1) {
                isFlash = 1;
            }
            // Alpha rises in 13 steps per cycle: step 1 gives 255 / 13 = 19 and step 13 gives 255.
            int alpha = (isFlash > 13 ? 13 : isFlash) * 255 / 13;
            // Places the alpha in the top byte of the red color. At 255 the int becomes negative
            // but still holds the bits 0xFFFF4127.
            int speedcolorDescend = (alpha << 24) + red;
            speedPaint.setColor(speedcolorDescend);
        }
        // Sweeps clockwise from startDegree by the angle from getDegree.
        canvas.drawArc(speedRec, startDegree, degree, false, speedPaint);
    }

    /**
     * The limit arrives as an int, and a limit of 0 or less means there is none. postInvalidate
     * queues the redraw on the UI thread; while the view is not visible, only the values are
     * stored.
     */
    public void setSpeed(int limitSpeed ,float speed){
        this.speed = speed;
        this.limitSpeed = limitSpeed;
        if(getVisibility() == View.VISIBLE) {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(!isInEditMode()) {
            regenerateBackground(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Geometry comes from the bitmaps, not from w and h, so only a redraw is needed.
        postInvalidate();
    }

    private void regenerateBackground(Canvas canvas) {
        // Skips drawing until the view has been laid out.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        // Layers are drawn back to front: background, ring, limit or no-limit badge, speed arc,
        // the ruler over the arc, then the limit text and tick. The casts require each drawable to
        // be a BitmapDrawable.
        canvas.drawBitmap(((BitmapDrawable) speedBackground).getBitmap(), 0, 0,
                null);
        canvas.drawBitmap(((BitmapDrawable) speedRing).getBitmap(), 0, 0,
                null);


        if (limitSpeed > 0) {
            canvas.drawBitmap(((BitmapDrawable)limitNumberBackground).getBitmap(), 0, 0, null);
        } else {
            canvas.drawBitmap(((BitmapDrawable)noLimitBackground).getBitmap(), 0, 0, null);
        }
        drawSpeed(canvas);
        canvas.drawBitmap(((BitmapDrawable) speedRuler).getBitmap(), 0, 0,
                null);

        // While flashing, a redraw is requested every 32 ms, so one 13-step pulse lasts about 13 ×
        // 32 = 416 ms plus draw time. The loop ends once drawSpeed sets isFlash back to 0.
        if (isFlash > 0) {
            int durationMillis = 32;
            postInvalidateDelayed(durationMillis);
        }

        if (limitSpeed > 0) {
            // The limit is truncated for display, so 60.0 becomes "60".
            String limitSpeedTxt = (int) limitSpeed + "";
            Paint textPaint = new Paint();
            textPaint.setStrokeWidth(3);
            textPaint.setTextSize(ratio * numberTextSize);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setAntiAlias(true);
            Rect bounds = new Rect();
            textPaint.getTextBounds(limitSpeedTxt, 0, limitSpeedTxt.length(), bounds);
            // Centers the text at (width / 2, width / 2) of the background: x moves left by half
            // the text width, and the baseline y moves down by half the text height.
            canvas.drawText(limitSpeedTxt, width / 2 - bounds.width() / 2, width / 2 + bounds.height() / 2, textPaint);

            // 绘制限速竖线
            float deg = getDegree(limitSpeed);

            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            // Rotating by deg + startDegree − 180 carries the 180-degree position, where the line
            // is drawn, onto the arc's end angle for the limit. For example, limit 60 gives deg
            // 117 and rotation 85, so the tick lands at 148 + 117 = 265, where the arc for speed
            // 60 ends.
            canvas.rotate(deg + startDegree - 180, centerx, centery); //所有线条都是从x轴左边开始，故rotate 180

            Paint p = new Paint();
            p.setStrokeWidth(4);
            p.setAntiAlias(true);
            p.setStrokeCap(Paint.Cap.ROUND);
            p.setColor(speedline);
            // The line spans the stroke width on the left side of the center, from radius +
            // lineWidth / 2 to radius − lineWidth / 2, so after rotation it crosses the band.
            float left = centerx - radius - this.lineWidth / 2;
            float right = centerx - radius + this.lineWidth / 2;
            float y = centery;
            canvas.drawLine(left, y, right, y, p);
            canvas.restore();
        }
    }

    /**
     * Maps a speed to a sweep angle on a non-linear scale. Completed segments add up as the
     * arithmetic series n(60 − (n − 1) · 1.611111) / 2, and the partial segment adds its fraction
     * of its own span, 30 − n · 1.611111. For example, speed 21 is in segment 1 at fraction 0.5,
     * so the angle is 30 + 0.5 × 28.39 = 44.19, returned as 44.
     */
    private float getDegree(float speedValue) {  // speedValue <= 168
        // Index of the segment that holds the speed; 168 gives 12, just past the last segment.
        int segment = (int) (speedValue / segmentSpeed);//[0-12]
        float sdiv = speedValue - segment*segmentSpeed;
        sdiv = sdiv / segmentSpeed;
        // each further segment spans degreePerStep less arc than the previous one
        float degree = (60.f - (segment - 1) * degreePerStep) * segment / 2.f
                        + sdiv * (30.f - segment * degreePerStep);

        // Adding 0.5 (scaled by ten) and then truncating rounds a non-negative angle to the
        // nearest whole degree: 44.19 becomes 44 and 44.6 becomes 45.
        degree = degree * 10 + 5;
        int integerDegree = (int) (degree / 10);
        float degree2 = ((float) integerDegree);

        // Capped at 244. The series reaches this near speed 157 (241.4 after 11 segments plus
        // about 21 percent of the 12.28-degree twelfth), so higher speeds draw the full arc.
        return degree2 > totaldegree ? totaldegree : degree2;
    }
}
