package com.evrovan.map.mobile.mapsdk.protocol.utils;

import android.util.Log;

/**
 * The SDK's log switch over android.util.Log. Debug, verbose and info lines are written only while
 * the log is open; warnings and errors always are.
 */
public class SogouMapLog {

	private static volatile boolean sOpen = true;

	public static void setOpen(boolean open) {
		sOpen = open;
	}

	public static void v(String tag, String msg) {
		if (sOpen) {
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		if (sOpen) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (sOpen) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
