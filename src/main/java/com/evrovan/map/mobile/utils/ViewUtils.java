package com.evrovan.map.mobile.utils;

import android.content.Context;

import com.evrovan.map.mobile.geo.TextViewUtils;

/**
 * Pixel sizes from dp and sp, and colours with a given alpha.
 */
public class ViewUtils {

	public static int getPixel(Context context, float dip) {
		return TextViewUtils.dipToPx(context, dip);
	}

	public static int getSpPixel(Context context, float sp) {
		return TextViewUtils.spToPx(context, sp);
	}

	/** The colour (alpha byte ignored) with the given alpha, 0 to 255. */
	public static int mergeColor(int color, int alpha) {
		return TextViewUtils.withAlpha(color, alpha);
	}
}
