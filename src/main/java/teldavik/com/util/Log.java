package teldavik.com.util;

import android.content.Intent;

/** The library's debug log, with helpers that describe the caller and an intent. */
public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	/** The name of the method that calls this one. */
	public static String getMethodName() {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// [0] getStackTrace, [1] this method, [2] its caller
		return stack.length > 2 ? stack[2].getMethodName() : "";
	}

	public static String typeToString(String name, Intent intent) {
		if (intent == null) {
			return name + ": null";
		}
		return name + ": " + intent.toString() + " extras=" + (intent.getExtras() == null ? "{}" : intent.getExtras().toString());
	}
}
