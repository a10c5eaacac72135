/*
 * Shows the current speed and the speed limit over a background image, and the image's intrinsic
 * size fixes the view's size. init adds two centered text views. setSpeed posts an update to the
 * UI thread that sets both texts and picks the background and speed color by how far the speed is
 * over the limit. In the layout editor the text views are not created.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.org.chromium.ui.R;

public final class NavHudSpeedBoard extends FrameLayout{
    private int width;
    private int height;
    private TextView speedView;
    private TextView limitspeedView;
    public NavHudSpeedBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NavHudSpeedBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NavHudSpeedBoard(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures the children first; the board then forces its own size to the
        // drawable's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void init() {
        Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_nav_hud_speed_normal);
        width = drawable.getIntrinsicWidth();
        height = drawable.getIntrinsicHeight();
        setBackgroundDrawable(drawable);
        if (isInEditMode()) {
            return;
        }
        speedView = new TextView(getContext());
        speedView.setTextSize(38);
        speedView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The speed text sits 18% of the height from the top and the limit text 62%. E.g. a
        // background 200 px high puts them at 36 px and 124 px.
        lp1.topMargin = height * 18 / 100;
        lp1.gravity = Gravity.CENTER_HORIZONTAL;
        addView(speedView, lp1);

        limitspeedView = new TextView(getContext());
        limitspeedView.setGravity(Gravity.CENTER_HORIZONTAL);
        limitspeedView.setTextSize(29);
        limitspeedView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        limitspeedView.setTextColor(Color.BLACK);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = height * 62 / 100;
        lp2.gravity = Gravity.CENTER_HORIZONTAL;
        addView(limitspeedView, lp2);

        // Starts with speed 0 and no limit shown.
        setSpeed(0, 0);
    }

    public void setSpeed(final int limit, final int speed) {
        // Posted so it can be called off the UI thread; the runnable reads the final parameters,
        // not fields.
        post(new Runnable() {
            @Override
            public void run() {
                speedView.setText(String.valueOf(speed));
                if (limit <= 0) {
                    limitspeedView.setText("--");
                } else {
                    limitspeedView.setText(String.valueOf(limit));
                }
                // No limit, or a speed below the limit, is normal; up to 110% of the limit is
                // overspeed; anything beyond is serious. E.g. with limit 60, 59 is normal, 60 to
                // 66 is overspeed and 67 is serious.
                if (speed < limit || limit <= 0) {
                    setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_nav_hud_speed_normal));
                    speedView.setTextColor(Color.parseColor("#237bfe"));
                } else if (speed <= limit * 1.1) {
                    setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_nav_hud_speed_overspeed));
                    speedView.setTextColor(Color.parseColor("#e82929"));
                } else {
                    setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_nav_hud_speed_overspeed_serious));
                    speedView.setTextColor(Color.WHITE);
                }

                postInvalidate();
            }
        });

    }
}
