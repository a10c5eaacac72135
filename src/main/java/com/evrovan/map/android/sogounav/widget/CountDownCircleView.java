/*
 * Draws a round-capped arc on top of the text view's own drawing, and the arc shrinks as the
 * remaining time of a countdown falls. The two-argument constructor takes the view's size from a
 * drawable resource and builds the paint and the arc's bounding rectangle. setTotalTime stores the
 * full duration, each updateLeftTime call stores the remaining time and requests a redraw, and
 * onDraw then sweeps an angle proportional to leftTime/totalTime.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.TextViewUtils;

/**
 * 避开拥堵按钮上的倒计时圆环
 */
public class CountDownCircleView extends AppCompatTextView {

    private RectF oval;
    private int lineWidth;
    private int height;
    private int width;
    private Bitmap bitmap;
    private Paint mPaint;
    private long leftTime;
    private long totalTime;
    public static int TOTAL_TIME = 15 * 1000;

    static {
        if (Global.logEnabled) {
            TOTAL_TIME = 15 * 1000; // 倒计时时长
        }
    }

    public CountDownCircleView(Context context) {
        super(context);
    }

    public CountDownCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountDownCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(isInEditMode()){
            return;
        }
        try{
            // The drawable is decoded only to read its width and height. One OutOfMemoryError
            // triggers a GC hint and a single retry, and a second failure propagates out of the
            // constructor.
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sogounav_avoid_blocking_bt);
        }catch (OutOfMemoryError e){
            System.gc();
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.sogounav_avoid_blocking_bt);
        }

        width = bitmap.getWidth();
        height = bitmap.getHeight();
        lineWidth = TextViewUtils.dipToPx(this.getContext(), 6f);
        // The inset is 6dp - 2dp = 4dp, so the 6dp stroke centred on the oval's edge covers 1dp to
        // 7dp in from each side of the view.
        final int rate = lineWidth - TextViewUtils.dipToPx(this.getContext(), 2f);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(Color.parseColor("#449bec"));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        oval = new RectF(rate, rate, width - rate, height - rate);// 椭圆
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn unless 0 < leftTime <= totalTime, and totalTime is greater than zero.
        if(totalTime <= 0 || leftTime <= 0 || leftTime > totalTime){
            return;
        }
        final float ratio = (float)leftTime/totalTime;
        // Example: totalTime 15000 and leftTime 7500 give a ratio of 0.5, a sweep of 180 and a
        // start of 90, which is six o'clock. The arc runs clockwise up the left side and always
        // ends at 270, which is twelve o'clock.
        final float sweepAngle = 360f*ratio;
        canvas.drawArc(oval, 270 - sweepAngle, sweepAngle, false, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and uses the drawable's size.
        setMeasuredDimension(width, height);
    }

    public void setTotalTime(long totalTime) {
         this.totalTime = totalTime;

    }

    public void updateLeftTime(long leftTime) {
        this.leftTime = leftTime;
        invalidate();
    }

}
