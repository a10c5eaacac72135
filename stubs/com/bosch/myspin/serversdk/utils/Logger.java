// Stand-in for the mySPIN server SDK (not served by any registry): its log, onto Android's.
package com.bosch.myspin.serversdk.utils;

import android.util.Log;

public class Logger {
    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
