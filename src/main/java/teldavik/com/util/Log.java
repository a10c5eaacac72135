package teldavik.com.util;

import android.content.Intent;

/** The library's debug log, with helpers that describe the caller and an intent. */
public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	/** The name of the method that calls this one. */
	public static String getMethodName() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		// [0] this method, [1] its caller, on Android and on the JVM alike
		return stack.length > 1 ? stack[1].getMethodName() : "";
	}

	public static String typeToString(String name, Intent intent) {
		if (intent == null) {
			return name + ": null";
		}
		return name + ": " + intent.toString() + " extras=" + (intent.getExtras() == null ? "{}" : intent.getExtras().toString());
	}
}
