package teldavik.com.util;

import android.util.Log;

/** The library's debug log. */
public class LogUtil2 {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
