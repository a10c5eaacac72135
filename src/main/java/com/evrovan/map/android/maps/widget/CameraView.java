/*
 * Fixed-size text view that draws a red stroke arc over its text, showing dis/total as a fraction
 * of a circle that ends at the top. An optional looping 3-second animation sweeps dis from total
 * down to 0. The animation is cancelled on detach and restarted on reattach once it has been
 * started.
 */
package com.evrovan.map.android.maps.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.org.chromium.ui.R;

public class CameraView extends AppCompatTextView {

    private int dis;
    private boolean mAnimationStarted;
    protected ValueAnimator mAnimator;
    private int total;
    private RectF oval = new RectF();
    private int mDuration = 3000;
    private int width;
    private int height;
    private int lineWidth;//圆圈宽度
    private int padding;//边距
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;
    private Paint mPaint;

    public CameraView(Context context,boolean isLeft) {
        super(context);
        // The size comes from resources, and onMeasure always reports it regardless of the
        // parent's specs.
        width = context.getResources().getDimensionPixelSize(R.dimen.sogounav_nav_map_camera_width);
        height = context.getResources().getDimensionPixelSize(R.dimen.sogounav_nav_map_camera_height);
        lineWidth = TextViewUtils.dipToPx(getContext(), 6f);
        // Inset of 6dp minus 2dp keeps the 6dp stroke, which is centred on the oval edge, inside
        // the view.
        padding = lineWidth - TextViewUtils.dipToPx(getContext(), 2f);
        // The side inset goes left or right at 8/130 of the width; for example a width of 130 px
        // gives 8 px.
        if(isLeft) {
            paddingLeft = (int)(width * 8f/130);
            paddingRight = 0;
        } else {
            paddingLeft = 0;
            paddingRight = (int)(width * 8f/130);
        }
        // Integer arithmetic: a width of 140 gives 18 and a width of 130 gives 2340/140 = 16.
        paddingBottom = width*18/140;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(Color.parseColor("#fa2f2a"));
    }

    public void setDistance(int dis,int total) {
        this.dis = dis;
        this.total = total;
        invalidate();
    }

    public void setDistance(int dis) {
        this.dis = dis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        oval.left = paddingLeft + padding;
        oval.top = padding;
        oval.right = width - padding - paddingRight;
        oval.bottom = height - paddingBottom - padding;

        // The guard skips drawing when dis is 0 or above total, and it avoids division by zero.
        // Example: dis 25 of total 100 gives a 90° sweep starting at 180° (9 o'clock) and running
        // clockwise to 270°, which is 12 o'clock.
        if(total > 0 && dis > 0 && dis <= total) {
            float swipeAngle = (float) dis / (float) total *360f;
            canvas.drawArc(oval,270 - swipeAngle,swipeAngle,false,mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    /**
     * Creates the animator once and returns the same instance on later calls.
     */
    private Animator getShimmerAnimation() {
        if(mAnimator != null) {
            return mAnimator;
        }

        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);

        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                value = Math.max(0,Math.min(1,value));
                // Maps progress to the remaining distance: value 0.25 with total 200 gives 150,
                // which is a 270° arc.
                float distance = total - total * value;
                Log.e("jdoe",""+value);
                // The float is truncated to int. setDistance already invalidates.
                setDistance((int) distance,total);
                invalidate();
            }
        });
        return mAnimator;
    }

    public void startAnimation() {
        // The flag is never reset, so after a detach the animation resumes on reattach rather than
        // through this method.
        if (mAnimationStarted) {
            return;
        }
        getShimmerAnimation().start();
        mAnimationStarted = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a previously started animation that was cancelled on detach.
        if (mAnimationStarted && mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

}
