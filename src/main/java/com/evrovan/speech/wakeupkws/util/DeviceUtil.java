package com.evrovan.speech.wakeupkws.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtil {
    /**
     * The device id sent with uploaded wake-up audio; "unknown" when none can be read.
     */
    public static String getIMEI(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "unknown" : id;
    }
}
