/*
 * Wraps android.util.Log behind one process-wide static switch. Each level method forwards to Log
 * only while logging is enabled and the message is non-null, and the one-letter methods delegate
 * to the named levels. Nothing is logged until setEnabled(true) is called.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import android.util.Log;

public class Logger2 {
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void verbose(String tag, String content) {
        if (enabled && null != content)
            Log.v(tag, content);
    }

    public static void debug(String tag, String content) {
        if (enabled && null != content)
            Log.d(tag, content);
    }

    public static void info(String tag, String content) {
        if (enabled && null != content)
            Log.i(tag, content);
    }

    public static void warn(String tag, String content) {
        if (enabled && null != content)
            Log.w(tag, content);
    }

    public static void error(String tag, String content) {
        if (enabled && null != content)
            Log.e(tag, content);
    }

    /**
     * A null content suppresses the entry even when a non-null Throwable is passed.
     */
    public static void errorWithCause(String tag, String content, Throwable t) {
        if (enabled && null != content)
            Log.e(tag, content, t);
    }

    public static void v(String tag, String content) {
        verbose(tag, content);
    }

    public static void d(String tag, String content) {
        debug(tag, content);
    }

    public static void w(String tag, String content) {
        warn(tag, content);
    }

    public static void e(String tag, String content) {
        error(tag, content);
    }

    /**
     * Shared by every caller in the process, so one setEnabled call affects all tags.
     */
    private static boolean enabled = false;
}
