package net.sf.marineapi.nmea.sentence;

import java.util.ArrayList;
import java.util.List;

import net.sf.marineapi.nmea.util.GpsFixStatus;

/**
 * GSA, DOP and active satellites: fix status, the ids of up to 12 satellites used, PDOP, HDOP and
 * VDOP.
 */
public class GSASentence extends Sentence {

    GSASentence(String nmea) {
        super(nmea);
    }

    public GpsFixStatus getFixStatus() {
        return GpsFixStatus.valueOf(getInt(1));
    }

    /**
     * The ids of the satellites used for the fix; empty slots are left out.
     */
    public String[] getSatelliteIds() {
        List<String> ids = new ArrayList<String>();
        for (int i = 2; i < 14; i++) {
            if (hasField(i)) {
                ids.add(getField(i));
            }
        }
        return ids.toArray(new String[ids.size()]);
    }

    public double getPositionDOP() {
        return getDouble(14);
    }

    public double getHorizontalDOP() {
        return getDouble(15);
    }

    public double getVerticalDOP() {
        return getDouble(16);
    }
}
