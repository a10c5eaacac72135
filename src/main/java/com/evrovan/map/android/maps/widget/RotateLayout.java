package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that can be turned about its horizontal axis, e.g. by 180 degrees so that the head-up
 * display reads right in the windscreen.
 */
public class RotateLayout extends LinearLayout {

    public RotateLayout(Context context) {
        super(context);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXDegree(float degree) {
        setRotationX(degree);
    }
}
