/*
 * Takes a LocationInfo2 position and hands it to the native TranseferWgsToGcj routine, then
 * returns the result as Mercator coordinates. Degrees are packed into ints of 1/1024 arc-second
 * and the fix time into GPS week and milliseconds before the call. The native result is unpacked
 * back into degrees. The static counter index is shared by all calls: it numbers each request and
 * marks whether it is the first. Any failure, including a native library that did not load, ends
 * in a null return.
 */
package com.evrovan.loc.utils;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.locate.LocationInfo2;

import java.util.Calendar;
import java.util.TimeZone;

public class LocationTransferUtils {

    static {
        // A load failure is only printed. Calling TranseferWgsToGcj afterwards throws, and the
        // Throwable catch in convertLocation turns that into null.
        try {
            System.loadLibrary("loctransutils");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts native calls made so far; it feeds seq and flag.
     */
    private static int index = 0;

    /**
     * Returns {x, y} from CoordTransform.toMercator, or null when shortcutCreated is false, the
     * location is null, the native result is not two values, or anything throws.
     */
    public static double[] convertLocation(LocationInfo2 location) {
        try {
            if (!Global.shortcutCreated) {
                return null;
            }
            if (location == null) {
                return null;
            }
            int seq = index + 1;
            // The first call sends seq 1 and flag 0; every later call sends flag 1 with a rising
            // seq.
            int flag = index > 0 ? 1 : 0;
            double lon = location.getLongitude();
            double lat = location.getLatitude();
            //坐标值超过180时视为墨卡托坐标,先转成经纬度
            if(lon > 180 && lat > 180){
                double[] wgs = CoordTransform.toLatLon(lon,lat);
                lon = wgs[0];
                lat = wgs[1];
            }
            // Degrees are packed as arc-seconds times 1024, keeping the fraction. For example, 116.5
            // becomes 419400 s, then 429465600, and 180 degrees gives 663552000, which still fits in
            // an int.
            int ulongitude = (int) (lon * 3600 * 1024);
            int ulatitude = (int) (lat * 3600 * 1024);
            // Altitude is truncated toward zero to whole units.
            int salt = (int) (location.getAltitude());
            int[] gpsTime = LocationTransferUtils.timeToGpsWeekSeconds(location.getTime());
            int gps_week=0,time_of_week=0;
            // timeToGpsWeekSeconds as shown always returns two values; the zeros are only a
            // fallback.
            if(gpsTime != null && gpsTime.length == 2){
                gps_week = gpsTime[0];
                time_of_week = gpsTime[1];
            }
            StringBuilder loc  = new StringBuilder();
            loc.append(seq).append(". ").append(flag).append(", ").append(ulongitude).append(", ").append(ulatitude).append(", ").append(salt).append(", ").append(gps_week).append(", ").append(time_of_week).append(", ");
            int[] result = LocationTransferUtils.TranseferWgsToGcj(flag,ulongitude,ulatitude,salt,gps_week,time_of_week);
            // index advances whenever the native call returns, even with an unusable result, but
            // not when the call throws.
            index++;
            if (result  != null && result.length == 2) {
                double[] gGoodLoc = new double[2];
                // The whole arc-seconds are converted back to degrees and the 1/1024 fraction is
                // added on.
                gGoodLoc[0] = LocationTransferUtils.secondsToDegrees(result[0] / 1024) + (result[0] % 1024) / 1024.0 / 3600;
                gGoodLoc[1] = LocationTransferUtils.secondsToDegrees(result[1] / 1024) + (result[1] % 1024) / 1024.0 / 3600;
                return  CoordTransform.toMercator(gGoodLoc[0], gGoodLoc[1]);
            } else {
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * convertLocation reads the returned array as longitude and latitude in the same 1/1024
     * arc-second units it sends.
     */
    public static native int[] TranseferWgsToGcj(int b_loct,int ulongitude, int ulatitude, int salt, int gps_week, int time_of_week);


    /**
     * Splits d into whole degrees, minutes and seconds, prints them, and sums them back as
     * truncated seconds: 116.5 gives 116, 30, 0 and then 419400.
     */
    static int degreesToSeconds(double d) {
        double temp = d;
        int du = (int) temp;

        temp = (temp - du) * 60;
        int fen = (int) temp;

        temp = (temp - fen) * 60;
        double miao = temp;

        System.out.println(du + "  " + fen + "  " + miao);


        System.out.println(d * 3600);
        return (int) (du * 3600 + fen * 60 + miao);
    }

    /**
     * The result equals time / 3600 degrees: 419400 gives 116 plus 1800 / 3600, which is 116.5.
     * The secs term is computed from mins times 60 and only adds what floating-point rounding
     * leaves.
     */
    static double secondsToDegrees(int time) {
        int hours = time / 3600;
        double mins_hour = time % 3600;

        double mins = mins_hour * 1.0 / 60;
        double minsInDegrees = mins / 60;

        double secs = (mins_hour - mins * 60) * 1.0 / 60 / 60;
        System.out.println(hours + "  " + minsInDegrees + "  " + secs);
        return hours + minsInDegrees + secs;

    }

    /**
     * Returns {GPS week, time of week in milliseconds}, counted from 1980-01-06 and using the
     * UTC calendar fields. For example, 2000-01-01 00:00 gives 7305 days + 1 - 6 =
     * 7300, which is week 1042 at day 6, and 518400000 ms. The maximum of 604800000 ms fits in an
     * int.
     */
    static int[] timeToGpsWeekSeconds(long gpsTime) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(gpsTime);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        System.out.println(year + "   " + month + "   " + day + "   " + hour + "   " + minute + "   " + second);

        int days = 0;
        // Counts the days in whole years from 1980 onward using the Gregorian leap rule.
        for (int i = 1980; i < year; ++i) {
            if (((i % 4 == 0) && (i % 100 != 0)) || (i % 400 == 0)) {
                days += 366;
            } else {
                days += 365;
            }
        }

        int monthOfDay = 0;
        for (int i = 1; i < month; ++i) {
            // Adds the lengths of the months before the current one, with February taken from the
            // leap test of year itself.
            if(i == 1 || i == 3 || i == 5 || i == 7 || i == 8 || i == 10 || i == 12){
                monthOfDay += 31;
            }else if(i == 4 || i == 6 || i == 9 || i == 11){
                monthOfDay += 30;
            }else{
                // 闰年
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    monthOfDay += 29;
                } else {
                    monthOfDay += 28;
                }
            }
        }

        // days + monthOfDay + day is 1 on 1980-01-01, so subtracting 6 makes 1980-01-06 day zero.
        // Earlier times give negative values.
        int dayOfWeek = (monthOfDay + day + days - 6);
        int week = dayOfWeek / 7;
        // dayOfWeek % 7 is the day within the week, counted from zero.
        double secondsOfWeek = (double) (hour * 60 * 60 + minute * 60 + second + (dayOfWeek % 7) * 24 * 60 * 60);
        System.out.println(week + "     >>>" + secondsOfWeek);
        // Only whole seconds are used, so the milliseconds of the input time are dropped.
        return new int[]{week, (int) (secondsOfWeek * 1000)};
    }
}
