package com.evrovan.map.mobile.engine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the map's widgets.
 */
public class DateUtils {

    /**
     * Month, day and time in the Chinese style, such as "12月17日 08:05".
     */
    public static String formatChineseDate(long millis) {
        return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
