package com.evrovan.map.mobile.log;

import android.util.Log;

import com.evrovan.map.mobile.common.Global;

/**
 * AppLog with a debug level; logs nothing while Global.logEnabled is false.
 */
public class LogUtils extends AppLog {

	public static void debug(String tag, String message) {
		if (!Global.logEnabled)
			return;
		Log.d(tag, message);
	}
}
