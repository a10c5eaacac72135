package net.sf.marineapi.nmea.sentence;

import net.sf.marineapi.nmea.util.Position;

/**
 * One NMEA 0183 sentence: "$" + talker id + sentence id, comma separated data fields and an
 * optional "*hh" checksum. The getters of the subclasses throw when a field is empty.
 */
public abstract class Sentence {

    private final String raw;
    private final String talkerId;
    private final String sentenceId;
    private final String[] fields;

    protected Sentence(String nmea) {
        this.raw = nmea;
        int star = nmea.indexOf('*');
        String body = nmea.substring(1, star < 0 ? nmea.length() : star);
        String[] parts = body.split(",", -1);
        this.talkerId = parts[0].substring(0, 2);
        this.sentenceId = parts[0].substring(2);
        this.fields = new String[parts.length - 1];
        System.arraycopy(parts, 1, fields, 0, fields.length);
    }

    /**
     * Parses a raw sentence. Returns null when it is not a well-formed sentence of a known type or
     * its checksum does not match.
     */
    public static Sentence parse(String nmea) {
        if (nmea == null) {
            return null;
        }
        nmea = nmea.trim();
        if (!nmea.startsWith("$") || !isChecksumValid(nmea)) {
            return null;
        }
        SentenceId id = SentenceId.parse(nmea);
        if (id == null) {
            return null;
        }
        switch (id) {
            case GGA:
                return new GGASentence(nmea);
            case GSA:
                return new GSASentence(nmea);
            case GSV:
                return new GSVSentence(nmea);
            case HDT: case HDM: case HDG:
                return new HeadingSentence(nmea);
            default:
                return new RMCSentence(nmea);
        }
    }

    /**
     * XOR of the characters between "$" and "*" must equal the two hex digits after "*". A
     * sentence without checksum passes.
     */
    static boolean isChecksumValid(String nmea) {
        int star = nmea.indexOf('*');
        if (star < 0) {
            return true;
        }
        if (star + 3 > nmea.length()) {
            return false;
        }
        int sum = 0;
        for (int i = 1; i < star; i++) {
            sum ^= nmea.charAt(i);
        }
        try {
            return sum == Integer.parseInt(nmea.substring(star + 1, star + 3), 16);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getSentenceId() {
        return sentenceId;
    }

    public String getTalkerId() {
        return talkerId;
    }

    protected String getField(int index) {
        if (index >= fields.length || fields[index].length() == 0) {
            throw new IllegalStateException(sentenceId + " field " + index + " is empty");
        }
        return fields[index];
    }

    protected boolean hasField(int index) {
        return index < fields.length && fields[index].length() > 0;
    }

    protected int getFieldCount() {
        return fields.length;
    }

    protected double getDouble(int index) {
        return Double.parseDouble(getField(index));
    }

    protected int getInt(int index) {
        return Integer.parseInt(getField(index));
    }

    /**
     * Reads latitude (ddmm.mmm, N/S) and longitude (dddmm.mmm, E/W) from four fields starting at
     * index; for example "4807.038,N,01131.000,E" is 48.1173, 11.5167.
     */
    protected Position getPosition(int index) {
        double lat = toDegrees(getField(index), 2);
        if ("S".equals(getField(index + 1))) {
            lat = -lat;
        }
        double lon = toDegrees(getField(index + 2), 3);
        if ("W".equals(getField(index + 3))) {
            lon = -lon;
        }
        return new Position(lat, lon);
    }

    private static double toDegrees(String value, int degreeDigits) {
        double degrees = Integer.parseInt(value.substring(0, degreeDigits));
        double minutes = Double.parseDouble(value.substring(degreeDigits));
        return degrees + minutes / 60.0;
    }

    @Override
    public String toString() {
        return raw;
    }
}
