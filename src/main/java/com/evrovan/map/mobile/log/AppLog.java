/*
 * Logcat wrappers at info and error level that drop messages while Global.logEnabled is false.
 */
package com.evrovan.map.mobile.log;

import android.util.Log;

import com.evrovan.map.mobile.common.Global;

public class AppLog {

	public static void info(String tag, String message) {
		if (!Global.logEnabled)
			return;
		Log.i(tag, message);
	}
	
	public static void error(String tag, String message) {
		if (!Global.logEnabled)
			return;
		Log.e(tag, message);
	}
}
