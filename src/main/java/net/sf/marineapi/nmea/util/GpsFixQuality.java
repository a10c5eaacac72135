package net.sf.marineapi.nmea.util;

/**
 * GGA fix quality indicator; 0 means no fix.
 */
public enum GpsFixQuality {
    INVALID, NORMAL, DGPS, PPS, RTK, FRTK, ESTIMATED, MANUAL, SIMULATED;

    public static GpsFixQuality valueOf(int code) {
        if (code < 0 || code >= values().length) {
            throw new IllegalArgumentException("Unknown fix quality: " + code);
        }
        return values()[code];
    }
}
