/*
 * Wraps android.util.Log under one fixed tag. Messages are written only while the static debug
 * flag is on, and each message carries the configurable fileter prefix.
 */
package com.evrovan.speech.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
	private final static String tag = "Sogou Speech";
	private static boolean debug = false;
	private static String fileter = "-->";
	
	public static boolean isDebug() {
		return debug;
	}
	
	public static void setDebug(boolean isDebug) {
		LogUtil.debug = isDebug;
	}
	
	public static String getFileter() {
		return fileter;
	}
	
	public static void setFileter(String fileter) {
		LogUtil.fileter = fileter;
	}
	
	/**
	 * Empty or null messages are dropped before the debug flag is checked.
	 */
	public static void log(String log) {
		if (TextUtils.isEmpty(log))
			return;
		if (debug)
			Log.d(tag, fileter + log);
	}
	
	public static void loge(String log) {
		if (TextUtils.isEmpty(log))
			return;
		if (debug)
			Log.e(tag, fileter + log);
	}
}
