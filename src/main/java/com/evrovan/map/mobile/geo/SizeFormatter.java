/*
 * Turns a byte count into short text with one decimal and a B, K or M suffix, dividing by 1024 per
 * step. Sizes below 1 are returned as the plain number.
 */
package com.evrovan.map.mobile.geo;

import java.util.Formatter;

public class SizeFormatter {

	/**
	 * Example: 512 and 1536 give "512.0B/1.5K".
	 */
	public static String formatSizePair(int a, int b) {
		return formatSize(a) + "/" + formatSize(b);
	}

	public static String formatSize(long size) {
		StringBuffer sb = null;
		// Formatter uses the default locale, so the decimal separator may differ from a dot.
		if (size >= 1 && size < 1024) {
			float len_K = (size / 1f);
			sb = new StringBuffer();
			Formatter formatter = new Formatter(sb);
			formatter.format("%.1fB", len_K);
		} else if (size >= 1024 && size < 1024 * 1024) {
			float len_K = (size / 1024f);
			sb = new StringBuffer();
			Formatter formatter = new Formatter(sb);
			formatter.format("%.1fK", len_K);
		}
		else if (size >= 1024 * 1024) {
			// Example: 3145728 / 1048576 = 3.0, giving "3.0M".
			float len_K = (size / (1024f * 1024f));
			sb = new StringBuffer();
			Formatter formatter = new Formatter(sb);
			formatter.format("%.1fM", len_K);
		}
		else {
			// Zero and negative sizes fall through to here.
			return String.valueOf(size);
		}
		return sb.toString();
	}

	/**
	 * Returns -1, 0 or 1, ordering longs without the overflow that subtraction could cause.
	 */
	public static int compareLong(long lhs, long rhs) {
		return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
	}

}
