// Stand-in for the sun-time library (no registry serves it): computes official sunrise and sunset
// (zenith 90.833 degrees) for a position and day with the almanac sunrise equation.
package com.suntime.calc;

import com.suntime.calc.model.GeoPosition;

import java.util.Calendar;
import java.util.TimeZone;

public class SunTimesCalculator {
    private static final double ZENITH = 90.833;

    private final GeoPosition position;
    private final TimeZone timeZone;

    public SunTimesCalculator(GeoPosition position, TimeZone timeZone) {
        this.position = position;
        this.timeZone = timeZone;
    }

    /** Sunrise on the day of {@code date} in this time zone, or null when the sun does not rise that day. */
    public Calendar getSunrise(Calendar date) {
        return compute(date, true);
    }

    /** Sunset on the day of {@code date} in this time zone, or null when the sun does not set that day. */
    public Calendar getSunset(Calendar date) {
        return compute(date, false);
    }

    private Calendar compute(Calendar date, boolean rising) {
        Calendar day = Calendar.getInstance(timeZone);
        day.setTimeInMillis(date.getTimeInMillis());
        int dayOfYear = day.get(Calendar.DAY_OF_YEAR);
        double lngHour = position.getLongitude() / 15.0;
        double t = dayOfYear + ((rising ? 6.0 : 18.0) - lngHour) / 24.0;
        // sun's mean anomaly and true longitude
        double m = 0.9856 * t - 3.289;
        double l = normalize(m + 1.916 * sin(m) + 0.020 * sin(2 * m) + 282.634, 360);
        // right ascension, in the same quadrant as l, in hours
        double ra = normalize(Math.toDegrees(Math.atan(0.91764 * tan(l))), 360);
        ra += Math.floor(l / 90) * 90 - Math.floor(ra / 90) * 90;
        ra /= 15.0;
        double sinDec = 0.39782 * sin(l);
        double cosDec = Math.cos(Math.asin(sinDec));
        double lat = position.getLatitude();
        double cosH = (cos(ZENITH) - sinDec * sin(lat)) / (cosDec * cos(lat));
        if (cosH > 1 || cosH < -1) {
            return null;
        }
        double h = Math.toDegrees(Math.acos(cosH));
        h = (rising ? 360 - h : h) / 15.0;
        double localMean = h + ra - 0.06571 * t - 6.622;
        double utHours = normalize(localMean - lngHour, 24);

        Calendar result = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        result.clear();
        result.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        result.add(Calendar.SECOND, (int) Math.round(utHours * 3600));
        Calendar local = Calendar.getInstance(timeZone);
        local.setTimeInMillis(result.getTimeInMillis());
        // keep the answer on the asked local day
        int shift = day.get(Calendar.DAY_OF_YEAR) - local.get(Calendar.DAY_OF_YEAR);
        if (shift != 0) {
            local.add(Calendar.DAY_OF_YEAR, Integer.signum(shift) * (Math.abs(shift) > 1 ? -1 : 1));
        }
        return local;
    }

    private static double normalize(double value, double range) {
        value %= range;
        return value < 0 ? value + range : value;
    }

    private static double sin(double deg) {
        return Math.sin(Math.toRadians(deg));
    }

    private static double cos(double deg) {
        return Math.cos(Math.toRadians(deg));
    }

    private static double tan(double deg) {
        return Math.tan(Math.toRadians(deg));
    }
}
