/*
 * A WebView that re-applies the app's density scaling each time its over-scroll mode is set; every
 * constructor only passes through to WebView.
 */
package com.evrovan.map.android.sogounav.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.evrovan.map.android.maps.util.DensityAdjuster;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void setOverScrollMode(int i) {
        // The density adjustment runs after the base setter returns, on the view's own context,
        // with null as its second argument, so it is the last step of every call.
        super.setOverScrollMode(i);
        // 重新应用密度设置
        DensityAdjuster.applyScaledDensity(getContext(), null);
    }

}
