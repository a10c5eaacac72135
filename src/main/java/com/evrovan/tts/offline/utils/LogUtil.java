/*
 * Static logging front end over android.util.Log: each v/d/e/w call drops null or empty messages,
 * then writes only while debug is true, prefixing the text with the current filter. debug starts
 * false, so nothing reaches logcat until setDebug(true) is called. Overloads without a tag use the
 * fixed tag, and the others use the caller's. The DefaultLogger hook is only stored and returned
 * through setLogger and getLogger, apart from the Log calls.
 */
package com.evrovan.tts.offline.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static final String tag = "ExampleSpeech";
    private static boolean debug;
    /**
     * Prepended verbatim to every message, so "ready" is written as "-->ready"; after
     * setFilter(null), string concatenation makes that "nullready".
     */
    private static String filter = "-->";

    private static DefaultLogger logger;

    public static DefaultLogger getLogger() {
        return logger;
    }

    public static void setLogger(DefaultLogger logger) {
        LogUtil.logger = logger;
    }

    public interface DefaultLogger {
        public void log(String message);
    }

    public static void v(String message) {
        // TextUtils.isEmpty is true for both null and "", so such messages are discarded even in
        // debug mode.
        if (TextUtils.isEmpty(message))
            return;
        if (debug) {
            Log.v(tag, filter + message);
        }
    }

    public static void d(String message) {
        if (TextUtils.isEmpty(message))
            return;
        if (debug) {
            Log.d(tag, filter + message);
        }
    }

    public static void e(String message) {
        if (TextUtils.isEmpty(message))
            return;
        if (debug) {
            Log.e(tag, filter + message);
        }
    }

    public static void w(String message) {
        if (TextUtils.isEmpty(message))
            return;
        if (debug) {
            Log.w(tag, filter + message);
        }
    }

    /**
     * The caller's tag shadows the class tag for this call only; the filter prefix and debug check
     * still apply.
     */
    public static void v(String tag, String message) {
        if (TextUtils.isEmpty(message))
            return;
        if (debug) {
            Log.v(tag, filter + message);
        }
    }

    public static void d(String tag, String message) {
        if (TextUtils.isEmpty(message))
            return;
        if (debug) {
            Log.d(tag, filter + message);
        }
    }

    public static void e(String tag, String message) {
        if (TextUtils.isEmpty(message))
            return;
        if (debug) {
            Log.e(tag, filter + message);
        }
    }

    public static void w(String tag, String message) {
        if (TextUtils.isEmpty(message))
            return;
        if (debug) {
            Log.w(tag, filter + message);
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getFilter() {
        return filter;
    }

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void setFilter(String filter) {
        LogUtil.filter = filter;
    }

}
