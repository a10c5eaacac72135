package com.evrovan.map.mobile.geo;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Unit conversions for view sizes, colour alpha, and keyword highlighting in text views.
 */
public class TextViewUtils {

	/** The colour that highlightKeywords gives the keywords. */
	public static final int HIGHLIGHT_COLOR = 0xFFFF6600;

	public static int dipToPx(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dip * density + 0.5f);
	}

	public static float pxToDip(Context context, float px) {
		float density = context.getResources().getDisplayMetrics().density;
		return px / density;
	}

	public static int spToPx(Context context, float sp) {
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics()) + 0.5f);
	}

	public static float pxToSp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().scaledDensity;
	}

	/** The colour with its alpha byte replaced by alpha (0 to 255). */
	public static int withAlpha(int color, int alpha) {
		return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
	}

	/**
	 * Shows text in the view with the first occurrence of each keyword, searched from the end of
	 * the one before, in the highlight colour.
	 */
	public static void highlightKeywords(TextView view, String text, String... keywords) {
		if (view == null || text == null) {
			return;
		}
		SpannableString span = new SpannableString(text);
		int from = 0;
		for (String keyword : keywords) {
			if (keyword == null || keyword.length() == 0) {
				continue;
			}
			int start = text.indexOf(keyword, from);
			if (start < 0) {
				continue;
			}
			int end = start + keyword.length();
			span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			from = end;
		}
		view.setText(span);
	}
}
