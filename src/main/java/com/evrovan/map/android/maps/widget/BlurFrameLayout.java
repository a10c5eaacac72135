/*
 * FrameLayout that draws a blurred background behind its children through a helper chosen by API
 * level, RenderScript on 17+ and stack blur below. dispatchDraw sends the helper's own canvas to
 * applyBlur, and any other canvas to drawBlur followed by the children. Attach, detach and map
 * capture go through only when isUseBlur is set. Becoming visible requests a capture first.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evrovan.map.mobile.engine.core.MapView;

public class BlurFrameLayout extends FrameLayout {
	
	private boolean isUseBlur = false;
	private BlurHelper mBlurCalculate;
	
	/**
	 * Both constructors create a blur helper. Drawing, attach and setMapview use
	 * it without a null check.
	 */
	public BlurFrameLayout(Context context) {
		this(context, null);
	}

	public BlurFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The layout editor gets no helper, which is why every later method checks isInEditMode
		// first.
		if (isInEditMode()) {
			return;
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mBlurCalculate = new RenderScriptBlurHelper(this);
		}else{
			mBlurCalculate = new StackBlurHelper(this);
		}
	}
	
	public void setRadius(int radius){
		if (mBlurCalculate != null) {
			mBlurCalculate.setBlurRadius(radius);
		}
		// The view redraws even when no helper exists.
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isInEditMode()) {
			return;
		}
		
		if (isUseBlur) mBlurCalculate.attach();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (isInEditMode()) {
			return;
		}
		
		if (isUseBlur) mBlurCalculate.detach();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (isInEditMode()) {
			super.dispatchDraw(canvas);
			return;
		}
		// When drawing into the helper's own canvas, only the blur pass runs and the children are
		// not drawn into it.
		if (mBlurCalculate.isBlurCanvas(canvas)) {
			mBlurCalculate.applyBlur();
		}else{
			//画自身背景
			mBlurCalculate.drawBlur(canvas, isUseBlur);
			//画子视图
			super.dispatchDraw(canvas);
		}
	}

	public void setMapview(MapView mapView) {
		mBlurCalculate.setMapView(mapView);
	}
	
	public void captureMap() {
		if (isUseBlur) mBlurCalculate.refreshMapCapture();
	}

    @Override
    public void setVisibility(int visibility) {
        if(visibility == View.VISIBLE) {
            // The capture is requested before super.setVisibility, while the old visibility still
            // applies.
            captureMap();
        }

		super.setVisibility(visibility);
    }
}
