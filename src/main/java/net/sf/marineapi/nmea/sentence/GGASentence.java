package net.sf.marineapi.nmea.sentence;

import net.sf.marineapi.nmea.util.GpsFixQuality;
import net.sf.marineapi.nmea.util.Position;
import net.sf.marineapi.nmea.util.Time;

/**
 * GGA, fix data: time, position, fix quality, satellites in use, HDOP, altitude.
 */
public class GGASentence extends Sentence {

    GGASentence(String nmea) {
        super(nmea);
    }

    public Time getTime() {
        return Time.parse(getField(0));
    }

    public Position getPosition() {
        return getPosition(1);
    }

    public GpsFixQuality getFixQuality() {
        return GpsFixQuality.valueOf(getInt(5));
    }

    public int getSatelliteCount() {
        return getInt(6);
    }

    public double getHorizontalDOP() {
        return getDouble(7);
    }

    public double getAltitude() {
        return getDouble(8);
    }
}
