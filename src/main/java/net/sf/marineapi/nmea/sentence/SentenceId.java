package net.sf.marineapi.nmea.sentence;

/**
 * The sentence types that the parser reads.
 */
public enum SentenceId {
    GGA, GSA, GSV, RMC, HDT, HDM, HDG;

    /**
     * The id of a raw sentence such as "$GPRMC,..." (the three letters after the talker id), or
     * null when it is none of these.
     */
    public static SentenceId parse(String nmea) {
        if (nmea == null || nmea.length() < 6) {
            return null;
        }
        String id = nmea.substring(3, 6);
        for (SentenceId s : values()) {
            if (s.name().equals(id)) {
                return s;
            }
        }
        return null;
    }
}
