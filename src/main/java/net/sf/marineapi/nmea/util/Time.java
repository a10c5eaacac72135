package net.sf.marineapi.nmea.util;

/**
 * UTC time of day as NMEA writes it (hhmmss.ss).
 */
public class Time {

    private final int hours;
    private final int minutes;
    private final double seconds;

    public Time(int hours, int minutes, double seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /**
     * Reads "hhmmss" or "hhmmss.ss"; for example "123519.50" is 12:35:19.5.
     */
    public static Time parse(String hhmmss) {
        int h = Integer.parseInt(hhmmss.substring(0, 2));
        int m = Integer.parseInt(hhmmss.substring(2, 4));
        double s = Double.parseDouble(hhmmss.substring(4));
        return new Time(h, m, s);
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public double getSeconds() {
        return seconds;
    }

    @Override
    public String toString() {
        return String.format("%02d:%02d:%05.2f", hours, minutes, seconds);
    }
}
