// Stand-in for the mySPIN server SDK (not served by any registry): turns an NMEA RMC or GGA sentence
// from the car into a Location.
package com.bosch.myspin.serversdk.vehicledata.nmea;

import android.location.Location;

import java.text.ParseException;
import java.util.Calendar;
import java.util.TimeZone;

public class MySpinLocationFactory {
    private static final float KNOTS_TO_MPS = 0.514444f;

    public static Location parseNmea(String sentence) throws ParseException {
        if (sentence == null || !sentence.startsWith("$")) {
            throw new ParseException("not an NMEA sentence: " + sentence, 0);
        }
        int star = sentence.indexOf('*');
        String[] f = sentence.substring(1, star < 0 ? sentence.length() : star).split(",", -1);
        String type = f[0].length() >= 5 ? f[0].substring(f[0].length() - 3) : "";
        try {
            Location location = new Location("myspin");
            if (type.equals("RMC") && f.length >= 10) {
                if (!"A".equals(f[2])) {
                    throw new ParseException("no fix: " + sentence, 0);
                }
                location.setLatitude(degrees(f[3], f[4]));
                location.setLongitude(degrees(f[5], f[6]));
                if (!f[7].isEmpty()) {
                    location.setSpeed(Float.parseFloat(f[7]) * KNOTS_TO_MPS);
                }
                if (!f[8].isEmpty()) {
                    location.setBearing(Float.parseFloat(f[8]));
                }
                location.setTime(utcMillis(f[9], f[1]));
            } else if (type.equals("GGA") && f.length >= 10) {
                if (f[6].isEmpty() || "0".equals(f[6])) {
                    throw new ParseException("no fix: " + sentence, 0);
                }
                location.setLatitude(degrees(f[2], f[3]));
                location.setLongitude(degrees(f[4], f[5]));
                if (!f[9].isEmpty()) {
                    location.setAltitude(Double.parseDouble(f[9]));
                }
                location.setTime(System.currentTimeMillis());
            } else {
                throw new ParseException("unsupported sentence: " + sentence, 0);
            }
            return location;
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            throw new ParseException("bad sentence: " + sentence, 0);
        }
    }

    /** (d)ddmm.mmmm plus hemisphere to signed degrees. */
    private static double degrees(String value, String hemisphere) {
        int dot = value.indexOf('.');
        int degreeDigits = (dot < 0 ? value.length() : dot) - 2;
        double deg = Integer.parseInt(value.substring(0, degreeDigits)) + Double.parseDouble(value.substring(degreeDigits)) / 60.0;
        return "S".equals(hemisphere) || "W".equals(hemisphere) ? -deg : deg;
    }

    /** ddmmyy (years 80-99 are 19xx) and hhmmss(.ss) in UTC to epoch milliseconds. */
    private static long utcMillis(String date, String time) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        int yy = Integer.parseInt(date.substring(4, 6));
        c.set(yy < 80 ? 2000 + yy : 1900 + yy, Integer.parseInt(date.substring(2, 4)) - 1,
                Integer.parseInt(date.substring(0, 2)), Integer.parseInt(time.substring(0, 2)),
                Integer.parseInt(time.substring(2, 4)), Integer.parseInt(time.substring(4, 6)));
        return c.getTimeInMillis();
    }
}
