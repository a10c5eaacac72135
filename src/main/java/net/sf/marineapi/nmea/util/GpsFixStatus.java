package net.sf.marineapi.nmea.util;

/**
 * GSA fix status: 1 no fix, 2 for 2D, 3 for 3D.
 */
public enum GpsFixStatus {
    GPS_NA, GPS_2D, GPS_3D;

    public static GpsFixStatus valueOf(int code) {
        if (code < 1 || code > 3) {
            throw new IllegalArgumentException("Unknown fix status: " + code);
        }
        return values()[code - 1];
    }
}
