package net.sf.marineapi.nmea.sentence;

import net.sf.marineapi.nmea.util.DataStatus;
import net.sf.marineapi.nmea.util.FaaMode;
import net.sf.marineapi.nmea.util.Position;
import net.sf.marineapi.nmea.util.Time;

/**
 * RMC, recommended minimum data: time, status, position, speed over ground in knots, course in
 * degrees, date and (NMEA 2.3) the FAA mode.
 */
public class RMCSentence extends Sentence {

    RMCSentence(String nmea) {
        super(nmea);
    }

    public Time getTime() {
        return Time.parse(getField(0));
    }

    public DataStatus getStatus() {
        return DataStatus.valueOf(getField(1).charAt(0));
    }

    public Position getPosition() {
        return getPosition(2);
    }

    public double getSpeed() {
        return getDouble(6);
    }

    public double getCourse() {
        return getDouble(7);
    }

    public FaaMode getMode() {
        return FaaMode.valueOf(getField(11).charAt(0));
    }
}
