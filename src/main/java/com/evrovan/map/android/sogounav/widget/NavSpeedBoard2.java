/*
 * Shows the current speed above the speed limit on a badge whose background changes when the limit
 * is exceeded. init sizes the board from the normal background drawable, adds both text views at
 * fixed fractions of that height and shows 0 with no limit. setSpeed posts its update to the
 * view's message queue, so it may be called off the UI thread. The text and background change only
 * when that runnable runs.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;

public final class NavSpeedBoard2 extends FrameLayout {
    private TextView speedView;
    private TextView limitspeedView;
    
    /**
     * Intrinsic size of the normal background, fixed in init. Later background swaps do not change
     * it.
     */
    private int width,height;
    public NavSpeedBoard2(Context context) {
        super(context);
        init();
    }
    public NavSpeedBoard2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public NavSpeedBoard2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure spec is ignored: the board always takes the size of the normal background
        // drawable.
        int w = width ;
        int h = height ;
        setMeasuredDimension(w , h);
    }
    
    private void init() {
        Drawable d = MapUtils.getSkinDrawable(R.drawable.sogounav_nav_speed_normal);
        width = d.getIntrinsicWidth();
        height = d.getIntrinsicHeight();
        
        setBackgroundDrawable(d);
        
        // In edit mode the text views are never created, so only the background shows.
        if (isInEditMode()) {
            return;
        }
        
        speedView = new TextView(getContext());
        speedView.setTextSize(24);
        speedView.setIncludeFontPadding(false);
        speedView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The speed text starts 24% down the board and the limit text 67% down: on a 200 px board
        // that is 48 px and 134 px.
        lp.topMargin = height*24/100;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(speedView, lp);
        
        limitspeedView = new TextView(getContext());
        limitspeedView.setIncludeFontPadding(false);
        limitspeedView.setGravity(Gravity.CENTER_HORIZONTAL);
        limitspeedView.setTextSize(18);
        limitspeedView.setTextColor(Color.BLACK);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = height*67/100;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(limitspeedView, lp);
        setSpeed(0, 0);
    }
    
    public void setSpeed(final int limitSpeed, final int speed) {
        post(new Runnable() {
            @Override
            public void run() {
                speedView.setText(String.valueOf(speed));
                // A limit of 0 or less means none is known. It shows two dashes and keeps the
                // normal look.
                if (limitSpeed <= 0) {
                    limitspeedView.setText("--");
                } else {
                    limitspeedView.setText(String.valueOf(limitSpeed));
                }
                if (speed >= limitSpeed && limitSpeed > 0) {
                    // More than 10% over the limit is serious. At limit 60, speed 66 is plain
                    // overspeed because 66 is not above 66.0, while 67 is serious.
                    if (speed > (limitSpeed * 1.1)) {
                        setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_nav_speed_overspeed_serious));
                        speedView.setTextColor(Color.WHITE);
                    } else {
                        setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_nav_speed_overspeed));
                        speedView.setTextColor(Color.parseColor("#e82929"));
                    }
                } else {
                    setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_nav_speed_normal));
                    speedView.setTextColor(Color.parseColor("#237bfe"));
                }
            }
        });
    }
}
