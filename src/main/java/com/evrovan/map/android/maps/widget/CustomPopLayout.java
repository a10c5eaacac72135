/*
 * Caps this LinearLayout's height at 45% of the screen height in portrait and leaves it unlimited
 * in landscape. The cap is computed at construction, recomputed on every configuration change and
 * applied in onMeasure.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrovan.map.android.maps.util.MapUtils;

/**
 * 竖屏时限制最大高度，横屏时不限制
 */
public class CustomPopLayout extends LinearLayout {

	public CustomPopLayout(Context context) {
		super(context);
		init();
	}

	public CustomPopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomPopLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * This value stays unchanged when the screen height is not positive.
	 */
	int maxHeight = 0;// 最大高度，0表示不限制

	private void init() {
		getSuggestHeight();
	}

	private void getSuggestHeight() {
		int adjustAreaHeight = MapUtils.getScreenHeight();// 屏幕高度
		if (adjustAreaHeight > 0) {
			if (MapUtils.isLandscape()) {// 横屏
				maxHeight = 0;
			} else {
				// 竖屏时最大高度为屏幕高度的45%
				maxHeight = (int) (adjustAreaHeight * 0.45);
			}
		}

	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// 旋转时控制最大允许高度
		super.onConfigurationChanged(newConfig);
		getSuggestHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxHeight != 0) {
			// This replaces the parent's height spec with AT_MOST cap, for example at most 900 px
			// on a 2000 px screen.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);// 使得控件高度不能超过最大值
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
