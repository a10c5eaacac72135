/*
 * Writes a message to the error log only while SpeechConfig.debugMode is set.
 */
package com.evrovan.map.android.speech;

import android.util.Log;

public class SpeechLogger {
    public static void log(String msg) {
        if (SpeechConfig.debugMode) {
            Log.e("sogou_speech", msg);
        }
    }
}
