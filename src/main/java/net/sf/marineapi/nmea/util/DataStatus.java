package net.sf.marineapi.nmea.util;

/**
 * RMC status field: A for valid data, V for a void (warning) fix.
 */
public enum DataStatus {
    ACTIVE('A'), VOID('V');

    private final char code;

    DataStatus(char code) {
        this.code = code;
    }

    public static DataStatus valueOf(char code) {
        for (DataStatus s : values()) {
            if (s.code == code) {
                return s;
            }
        }
        throw new IllegalArgumentException("Unknown status: " + code);
    }
}
