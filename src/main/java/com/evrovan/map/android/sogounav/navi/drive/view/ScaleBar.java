/*
 * Draws a map scale indicator: a text label above a bar, stacked in a vertical layout pinned to
 * the bottom-right of this RelativeLayout. The constructor records the map centre, the geographic
 * width of one pixel and the map level, then builds the views with placeholder text.
 * updateScaleBar picks a round distance from a fixed table by map level, sizes the bar to that
 * distance in pixels and labels it in kilometres or metres. The two layout setters move the
 * indicator and then refresh it the same way.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.mobile.engine.utils.CoordinateConvertor;
import com.evrovan.map.mobile.utils.ViewUtils;

public class ScaleBar extends RelativeLayout {
	private float mCenterX = 0;
	private float mCenterY = 0;
	/**
	 * The geographic width of one pixel. updateScaleInternal can raise it and keeps the larger
	 * value for later calls.
	 */
	private float pixelGeoWidth = 0;
	private int mapLevel = 0;
	ScaleView phoneScaleView;
	TextView phoneScaleText;
	LinearLayout phoneScaleLayout;

	/**
	 * The bar height in pixels. The constructor replaces this 9 with 6 dp converted to pixels.
	 */
	int scaleHeight = 9;
	/**
	 * Distances in metres, one for each map level from 0 to 18 (19 entries), running from 5,000 km
	 * down to 10 m. computeBestGeoWidth uses the level directly as the index.
	 */
	private static final int[] GEO_WIDTH_ARRAY_NON_ECITY = { 5000 * 1000,
			2000 * 1000, 1000 * 1000, 500 * 1000, 200 * 1000, 100 * 1000,
			50 * 1000, 25 * 1000, 20 * 1000, 10 * 1000, 5 * 1000, 2 * 1000,
			1 * 1000, 500, 200, 100, 50, 20, 10 };
	/**
	 * The distance shown at the last update. updateScaleInternal compares against it to avoid
	 * needless relayouts.
	 */
	int bestGeoWidth = 0;

	public ScaleBar(Context context, float centerX, float centerY,
			float pixelGeoWidth, int mapLevel) {
		super(context);
		scaleHeight = ViewUtils.getPixel(context, 6);
		mCenterX = centerX;
		mCenterY = centerY;
		this.pixelGeoWidth = pixelGeoWidth;
		this.mapLevel = mapLevel;
		createPhoneScale();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	/**
	 * The label and the bar are stacked vertically and right-aligned. The text starts as a
	 * placeholder and the bar starts 12 dp wide until updateScaleBar sets real values.
	 */
	private void createPhoneScale() {
		LayoutParams phoneScaleParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		phoneScaleParam.alignWithParent = true;
		phoneScaleParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		phoneScaleParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		phoneScaleLayout = new LinearLayout(getContext());
		phoneScaleLayout.setPadding(0, 0, ViewUtils.getPixel(getContext(), 5), ViewUtils.getPixel(getContext(), 8));
		phoneScaleLayout.setOrientation(LinearLayout.VERTICAL);
		phoneScaleLayout.setGravity(Gravity.RIGHT);
		phoneScaleText = new TextView(getContext());
		phoneScaleText.setText("2 公里");
		phoneScaleText.setPadding(0, 0, ViewUtils.getPixel(getContext(), 4), 0);
		phoneScaleText.setTextColor(Color.BLACK);
		phoneScaleText.setTextSize(12);
		phoneScaleText.getPaint().setFakeBoldText(true);
		phoneScaleText.setShadowLayer(0.1f, 1f, 1f, Color.argb(255, 255, 255, 255));
		phoneScaleLayout.addView(phoneScaleText, phoneScaleParam);
		phoneScaleView = new ScaleView(getContext());
		LinearLayout.LayoutParams phoneScaleViewParams = new LinearLayout.LayoutParams(ViewUtils.getPixel(getContext(), 12), scaleHeight);
		phoneScaleLayout.addView(phoneScaleView, phoneScaleViewParams);
		addView(phoneScaleLayout, phoneScaleParam);
	}

	void updateScaleBar() {
		updateScaleInternal();
	}

	private void updateScaleInternal() {
		try {
			// 计算中心点处一个像素对应的地理宽度，取较大值
			float pixelGeoWidthCenter = (float) CoordinateConvertor.DistanceMer(mCenterX, mCenterY, mCenterX + pixelGeoWidth, mCenterY);
			System.out.println("pixelGeoWidth:" + pixelGeoWidth + ",pixelGeoWidthCenter:" + pixelGeoWidthCenter);
			// The larger value is written back to the field, so the per-pixel width never shrinks
			// from one call to the next.
			if (pixelGeoWidthCenter > pixelGeoWidth) {
				pixelGeoWidth = pixelGeoWidthCenter;
			}
			int geoWidth = computeBestGeoWidth(pixelGeoWidth);
			// The bar length is distance divided by metres per pixel. For example, 1000 m at 5 m
			// per pixel gives a 200-pixel bar, and the cast drops any fraction.
			int scaleWidth = (int) (geoWidth / pixelGeoWidth);
			// Kilometre labels use integer division, so 25000 becomes 25 and 2000 becomes 2. Table
			// values under 1000, such as 500, are shown in metres.
			if (geoWidth >= 1000) {
				String text = (geoWidth / 1000) + "公里";
				phoneScaleText.setText(text);
			} else {
				String text = (geoWidth) + "米";
				phoneScaleText.setText(text);
			}
			// The current measured width. Together with bestGeoWidth, it limits requestLayout to
			// updates where the distance or the pixel width actually changed.
			int old = phoneScaleView.getWidth();
			phoneScaleView.getLayoutParams().width = scaleWidth;
			phoneScaleView.getLayoutParams().height = scaleHeight;
			phoneScaleLayout.setVisibility(View.VISIBLE);
			if (geoWidth != bestGeoWidth || old != scaleWidth) {
				requestLayout();// 重新布置view的大小
				bestGeoWidth = geoWidth;
			}
		} catch (ArithmeticException e) {
		}
	}

	/**
	 * 根据地图级别选择比例尺对应的地理宽度
	 */
	private int computeBestGeoWidth(float pixelWidth) {
		// Out-of-range levels are clamped to 0..18 and the clamped value is written back to
		// mapLevel, so the 19-entry table is always indexed within bounds.
		if (mapLevel < 0) {
			mapLevel = 0;
		}
		if (mapLevel > 18) {
			mapLevel = 18;
		}
		return GEO_WIDTH_ARRAY_NON_ECITY[mapLevel];
	}

	/**
	 * Builds fresh bottom-right layout params, uses right and bottom as the margins, relayouts,
	 * then recomputes the scale for the new position.
	 */
	public void setLogoPadding(int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams phoneScaleParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		phoneScaleParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		phoneScaleParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		phoneScaleParam.rightMargin = right;
		phoneScaleParam.bottomMargin = bottom;
		phoneScaleLayout.setLayoutParams(phoneScaleParam);
		phoneScaleLayout.requestLayout();
		requestLayout();
		updateScaleBar();
	}

	/**
	 * Applies the caller's params, and isReverse aligns the label and bar to the left instead of
	 * the right. If phoneScaleLayout is unset, the layout change is skipped, but the relayout and
	 * the scale update still run.
	 */
	public void setLogoLayoutParam(LayoutParams param, boolean isReverse) {
		if (phoneScaleLayout != null) {
			phoneScaleLayout.setLayoutParams(param);
			phoneScaleLayout.requestLayout();
			if (isReverse) {
				phoneScaleLayout.setGravity(Gravity.LEFT);
			} else {
				phoneScaleLayout.setGravity(Gravity.RIGHT);
			}
		}
		requestLayout();
		updateScaleBar();
	}
}
