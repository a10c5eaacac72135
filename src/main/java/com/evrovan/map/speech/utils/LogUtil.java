/*
 * Static logging gate: log and loge write to the Android log under one tag, prefixed with the
 * current filter string. They write only when debug is on and the message is non-empty. debug
 * starts off, so nothing is written until setDebug(true).
 */
package com.evrovan.map.speech.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static final String tag = "Speech Log";

    private static boolean debug = false;

    /**
     * The prefix is prepended to every message. After setFileter(null), the prefix becomes the
     * text null through string concatenation.
     */
    private static String fileter = "-->";

    public static void log(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (debug) {
                Log.d(tag, fileter + content);
            }
        }
    }

    public static void loge(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (debug) {
                Log.e(tag, fileter + content);
            }
        }
    }

    /**
     * @return the debug
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * @return the fileter
     */
    public static String getFileter() {
        return fileter;
    }

    /**
     * @param debug the debug to set
     */
    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    /**
     * @param fileter the fileter to set
     */
    public static void setFileter(String fileter) {
        LogUtil.fileter = fileter;
    }


}
