/*
 * Logs msg at error level under a fixed tag, only when Constant.isDebug is true.
 */
package com.evrovan.map.android.speech;

import android.util.Log;

/**
 * 语音采集log
 */
public class SpeechLog {

    public static void e(String msg) {
        if (Constant.isDebug) {
            Log.e("sogou_speech", msg);
        }

    }

}
