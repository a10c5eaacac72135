package com.evrovan.map.mobile.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts: database timestamps, file-name stamps and durations.
 */
public class TimeUtil {

    /** As the database stores times, e.g. "2024-05-01 08:30:00". */
    public static String convertLongToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** A stamp usable in a file name, e.g. "20240501083000". */
    public static String formatDateNoSpace(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(date);
    }

    /** e.g. "2024-05-01 08:30" */
    public static String getDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Whether today lies in the period from start to end, both days included, as the pattern
     * reads them; false when a date cannot be read.
     */
    public static boolean isExpired(String start, String end, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Date from;
        Calendar until = Calendar.getInstance();
        try {
            from = format.parse(start);
            until.setTime(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
        until.add(Calendar.DAY_OF_MONTH, 1);
        long now = System.currentTimeMillis();
        return now >= from.getTime() && now < until.getTimeInMillis();
    }

    /**
     * A duration in milliseconds as hours and minutes, e.g. 7200000 gives "2小时", 3900000 "1小时5分钟";
     * under a minute gives "".
     */
    public static String parsePassingTime(long millis) {
        long minutes = millis / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        if (minutes > 0) {
            builder.append(minutes).append("分钟");
        }
        return builder.toString();
    }
}
