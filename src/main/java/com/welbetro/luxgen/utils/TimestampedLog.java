/*
 * Prefixes a message with the current minutes, seconds and milliseconds, and writes it at debug
 * level only when FeatureFlags.isEnabled() returns true.
 */
package com.welbetro.luxgen.utils;

import android.util.Log;

import com.welbetro.luxgen.FeatureFlags;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampedLog
{
	static SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss.SSS");
	public static void log(String tag, String msg)
	{
		// SimpleDateFormat is not thread-safe, so the shared formatter is used under the class
		// lock.
		synchronized (TimestampedLog.class)
		{
			msg = "[" + timeFormat.format(new Date()) + "] " + msg;
		}

		if (FeatureFlags.isEnabled())
			Log.d(tag, msg);
	}
}
