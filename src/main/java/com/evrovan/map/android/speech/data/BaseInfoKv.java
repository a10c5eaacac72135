package com.evrovan.map.android.speech.data;

import com.evrovan.map.android.speech.utils.CodecUtil;

/**
 * Base for the JSON message bodies. Each subclass puts the token from getPtpContent under PTP_KEY.
 */
public abstract class BaseInfoKv {
    private static final String PTP_PASSPORT = "YOUR_PTP_PASSPORT";
    public static final String PTP_KEY = "ptp";
    /**
     * Returns two CodecUtil-encoded parts joined by "_": passport plus current millis, then the
     * millis alone. It changes every millisecond and is "" on any exception.
     */
    public String getPtpContent(){
        try {
            long now = System.currentTimeMillis();
            byte[] name_content = CodecUtil.gzipCompress(PTP_PASSPORT + now);
            byte[] time_content = CodecUtil.gzipCompress(String.valueOf(now));
            String str_name = CodecUtil.encodeRotated(name_content);
            String str_time = CodecUtil.encodeRotated(time_content);
            return str_name + "_" + str_time;
        } catch (Exception e) {
        }
        return "";
    }

    /** The message body as JSON, sent by DataSender. */
    public abstract String getJsonKV();

    /** The message body as URL parameters; null for the messages that have no URL form. */
    public String getUrlKV() {
        return null;
    }
}
