package com.evrovan.map.mobile.utils;

import android.content.Context;
import android.graphics.Paint;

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

	/**
	 * Breaks the text into lines no wider than width (in pixels, at the given text size) and
	 * keeps at most lineNum of them, joined by '\n'. Text cut off ends the last line with "...".
	 */
	public static String parseTextByWidthAndLineNum(String text, int textSize, int width, int lineNum) {
		if (text == null || width <= 0 || lineNum <= 0) {
			return text;
		}
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		StringBuilder result = new StringBuilder();
		int start = 0;
		for (int line = 0; line < lineNum && start < text.length(); line++) {
			int count = paint.breakText(text, start, text.length(), true, width, null);
			if (count <= 0) {
				count = 1;
			}
			int end = start + count;
			if (line > 0) {
				result.append('\n');
			}
			if (line == lineNum - 1 && end < text.length()) {
				String ellipsis = "...";
				int fit = paint.breakText(text, start, text.length(), true, width - paint.measureText(ellipsis), null);
				result.append(text, start, start + Math.max(0, fit)).append(ellipsis);
				return result.toString();
			}
			result.append(text, start, end);
			start = end;
		}
		return result.toString();
	}

	/** The colour (alpha byte ignored) with the given alpha, 0 to 255. */
	public static int mergeColor(int color, int alpha) {
		return TextViewUtils.withAlpha(color, alpha);
	}
}
