package com.evrovan.speech.authentication;

import android.util.Log;

public class AuthLogUtil {
    private static final String TAG = "SpeechAuthentication";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }
}
