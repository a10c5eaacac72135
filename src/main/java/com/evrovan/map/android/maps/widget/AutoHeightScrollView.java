/*
 * ScrollView that replaces the mode of its height measure spec before the normal measuring runs.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AutoHeightScrollView extends ScrollView {

    private Context mContext;

    public AutoHeightScrollView(Context context) {
        super(context);
        init(context);
    }

    public AutoHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {
            // makeMeasureSpec keeps the size bits of its first argument and sets the given mode.
            // The net effect of these two lines is the incoming size with mode AT_MOST, so the
            // view can be shorter than the parent offers but no taller.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
