package com.evrovan.map.android.speech.data;

import com.evrovan.map.android.speech.utils.Base64Utils;

/**
 * Base for the JSON message bodies. Each subclass puts the token from getPtpContent under PTP_KEY.
 */
public abstract class BaseInfoKv {
    private static final String PTP_PASSPORT = "YOUR_PTP_PASSPORT";
    public static final String PTP_KEY = "ptp";
    /**
     * Returns two Base64Utils-encoded parts joined by "_": passport plus current millis, then the
     * millis alone. It changes every millisecond and is "" on any exception.
     */
    public String getPtpContent(){
        try {
            long now = System.currentTimeMillis();
            byte[] name_content = Base64Utils.compress(PTP_PASSPORT + now);
            byte[] time_content = Base64Utils.compress(String.valueOf(now));
            String str_name = Base64Utils.encryptByteToString(name_content);
            String str_time = Base64Utils.encryptByteToString(time_content);
            return str_name + "_" + str_time;
        } catch (Exception e) {
        }
        return "";
    }
}
