/*
 * Draws a fixed-size view the size of a camera bitmap, with a red stroked arc whose sweep is
 * dis/total of a full circle and which ends at the top of its oval. The values come from
 * setDistance or from a repeating animator that counts dis down from total to 0 every mDuration
 * ms, so the arc shrinks and then restarts. startAnimation creates and starts the animator once.
 * Detaching cancels it, and reattaching restarts it if startAnimation had been called.
 */
package com.evrovan.map.android.maps.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.org.chromium.ui.R;

public class HudCameraView extends AppCompatTextView {
    private Bitmap bitmap;
    /**
     * The current distance and the total (the field below) set the arc's fraction; nothing is
     * drawn unless 0 < dis <= total.
     */
    private int dis;
    private RectF oval;
    private Paint mPaint;
    private int width;
    private int height;
    private int lineWidth;
    private int total;
    private boolean mAnimationStarted;
    protected ValueAnimator mAnimator;
    private int mDuration = 3000;

    public HudCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HudCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HudCameraView(Context context) {
        super(context);
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sogounav_navi_hud_camera);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        lineWidth = TextViewUtils.dipToPx(getContext(), 8);
        int offset = lineWidth - TextViewUtils.dipToPx(getContext(), 3);
        // Raises the bottom of the arc's oval by 28/300 of the bitmap width, e.g. 14 px for a 150
        // px wide bitmap; offset insets every side by 8 dp minus 3 dp.
        int v = width * 28 / 300;
        oval = new RectF(offset, offset, width - offset, height - v - offset);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(Color.parseColor("#fa2f2a"));
    }

    public void setDistance(int dis, int total) {
        this.dis = dis;
        this.total = total;
        invalidate();
    }

    /**
     * Keeps the previous total, so the two-argument form must have been called first for anything
     * to draw.
     */
    public void setDistance(int dis) {
        this.dis = dis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total > 0 && dis > 0 && dis <= total) {
            // The sweep is in degrees, and starting at 270 minus the sweep makes the arc end at
            // 270, the top of the oval. E.g. dis 50 and total 200 give 90, drawn clockwise from
            // the left side up to the top.
            float reward = ((float) dis) / total * 360F;
            canvas.drawArc(oval, 270F - reward, reward, false, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and always takes the bitmap's size.
        setMeasuredDimension(width, height);
    }

    private Animator getShimmerAnimation() {
        if (mAnimator != null) {
            return mAnimator;
        } else {
            mAnimator = ValueAnimator.ofFloat(0F, 1F);
            mAnimator.setDuration(mDuration);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (Float) animation.getAnimatedValue();
                    progress = Math.max(0F, Math.min(1F, progress));
                    // Counts down, e.g. progress 0.25 with total 200 gives 150. total is read on
                    // every frame, so a later setDistance(dis, total) changes the range.
                    float x = total - total * progress;
                    Log.e("hud" , "" + progress);
                    setDistance((int) x, total);
                    invalidate();
                }
            });
        }
        return mAnimator;
    }

    public void startAnimation() {
        // The flag makes repeated calls do nothing, and it also tells onAttachedToWindow to
        // restart the animator.
        if (mAnimationStarted) {
            return;
        }
        Animator animator = getShimmerAnimation();
        animator.start();
        mAnimationStarted = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes an animation that was canceled on detach, because the flag stays true across the
        // detach.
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
