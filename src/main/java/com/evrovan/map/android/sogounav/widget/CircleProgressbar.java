/*
 * An image view that draws a full background ring and, on top of it, a progress arc starting at
 * the top. Sizes and colors come from styled attributes. The arc sweeps mProgress / mTotalProgress
 * of a full turn, and setProgress caps progress at the total. startAutoCountDown sets the total to
 * a duration in milliseconds, and a CountDownTimer sets progress to the elapsed time every 100 ms.
 * The listener's onStart is called at start and onFinish2 when the timer ends.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * 圆环进度
 */
public class CircleProgressbar extends AppCompatImageView {
    private static final String TAG = CircleProgressbar.class.getSimpleName();

    private float mProgress;
    private float mTotalProgress = 100;
    private int mProgressColor;
    private int mProgressSecondColor;
    private int mBgColor;
    private float mRadius;
    private Paint mRingPaint;
    private Paint mRingPaintBg;
    private RectF oval;
    private float mRingRadius;
    private int mYCenter;
    private int mXCenter;
    private float mStrokeWidth;
    private CountDownTimer mCountDownTimer;

    public interface ProgressListener{
        void onStart();
        void onFinish2();
    }
    private ProgressListener mListener;

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SogouNav_CircleProgressbar, 0, 0);
        // Values are read by styleable index; the dimension defaults are 80 and 10 px.
        mRadius = a.getDimension(3, 80);
        mStrokeWidth = a.getDimension(4, 10);
        mBgColor = a.getColor(0, Color.WHITE);
        mProgressColor = a.getColor(1, Color.WHITE);
        mProgressSecondColor = a.getColor(2, Color.WHITE);

        // The ring is stroked along its center line. With radius 80 and stroke 10, mRingRadius is
        // 85, so the inner edge lies at 80.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable(){
        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        oval = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // The center is recomputed on every draw, so the ring follows the current view size.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        
        // The oval is a square of side 2 * mRingRadius around the center. For a 200x200 view and
        // ring radius 85, it spans 15 to 185 on both axes.
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);
        oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
        canvas.drawArc(oval, 0, 360, false, mRingPaintBg);

        // Negative progress skips the arc and leaves only the background ring.
        if(mProgress >= 0){
            oval.left = (mXCenter - mRingRadius);
            oval.top = (mYCenter - mRingRadius);
            oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);
            oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
            mRingPaint.setColor(mProgressColor);
            // The arc starts at -90, the top. With progress 25 of total 100, the sweep is 90
            // degrees.
            canvas.drawArc(oval, -90, mProgress / mTotalProgress * 360, false, mRingPaint);
        }

        canvas.restore();

    }

    public void setTotalProgress(float progress){
        mTotalProgress = progress;
        // postInvalidate lets the total be changed from any thread.
        postInvalidate();
    }

    public void setProgress(float progress){
        // An equal value skips the redraw. Larger values are capped; for example, with total 100,
        // setProgress(150) stores 100.
        if(progress == mProgress)return;
        mProgress = progress > mTotalProgress?mTotalProgress:progress;
        postInvalidate();
    }

    public float getProgress(){
        return mProgress;
    }

    public void startAutoCountDown(final long time){
        Logger2.error(TAG, "startAutoCountDown " + time);

        // Cancels any previous timer first, so only one timer drives the progress.
        stopAutoCountDown();
        setTotalProgress(time);
        mCountDownTimer = new CountDownTimer(time, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is elapsed milliseconds. For time 5000 and 3000 ms left, progress is
                // 2000 and the sweep is 144 degrees.
                mProgress = mTotalProgress - millisUntilFinished;
                postInvalidate();
            }

            @Override
            public void onFinish() {
                Logger2.error(TAG, "mCountDownTimer onFinish");
                if(mListener != null){
                    mListener.onFinish2();
                }
            }
        }.start();

        // onStart is called synchronously, after the timer has started.
        if(mListener != null){
            mListener.onStart();
        }
        Logger2.error(TAG, "startAutoCountDown end");
    }

    public void stopAutoCountDown(){
        Logger2.error(TAG, "stopAutoCountDown");
        // Cancelling leaves mProgress at its last value.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    public void setListener(ProgressListener listener){
        // Holds a single listener; a new call replaces the previous one.
        mListener = listener;
    }
}
