package com.evrovan.map.android.speech.utils;

public class TextUtils {

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Whether a longitude/latitude pair lies in the box around China (73.5..135.1 E, 3.8..53.6 N). */
    public static boolean isWithinChinaBounds(float lon, float lat) {
        return lon >= 73.5f && lon <= 135.1f && lat >= 3.8f && lat <= 53.6f;
    }
}
