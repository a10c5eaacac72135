package com.evrovan.speech.wakeupkws.util;

import android.util.Log;

public class LogUtil {
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
