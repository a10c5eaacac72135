package net.sf.marineapi.nmea.util;

/**
 * FAA mode indicator of NMEA 2.3 and later (last field of RMC).
 */
public enum FaaMode {
    AUTOMATIC('A'), DGPS('D'), ESTIMATED('E'), MANUAL('M'), SIMULATED('S'), NONE('N'), PRECISE('P');

    private final char code;

    FaaMode(char code) {
        this.code = code;
    }

    public static FaaMode valueOf(char code) {
        for (FaaMode m : values()) {
            if (m.code == code) {
                return m;
            }
        }
        throw new IllegalArgumentException("Unknown FAA mode: " + code);
    }
}
