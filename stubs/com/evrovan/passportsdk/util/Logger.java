// Stand-in for the sign-in SDK (no registry serves it). Its log, written to logcat at or above the set level.
package com.evrovan.passportsdk.util;

import android.util.Log;

public class Logger {
    private static int level = Log.INFO;

    public static void setLogLevel(int level) {
        Logger.level = level;
    }

    public static void d(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }

    public static void e(String tag, Throwable error) {
        if (level <= Log.ERROR) {
            Log.e(tag, String.valueOf(error), error);
        }
    }
}
