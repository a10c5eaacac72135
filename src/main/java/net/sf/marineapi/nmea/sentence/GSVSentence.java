package net.sf.marineapi.nmea.sentence;

import java.util.ArrayList;
import java.util.List;

import net.sf.marineapi.nmea.util.SatelliteInfo;

/**
 * GSV, satellites in view: one sentence of a group (count and 1-based index), the number of
 * satellites in view and up to four of them (id, elevation, azimuth, SNR).
 */
public class GSVSentence extends Sentence {

    GSVSentence(String nmea) {
        super(nmea);
    }

    public int getSentenceCount() {
        return getInt(0);
    }

    public int getSentenceIndex() {
        return getInt(1);
    }

    public int getSatelliteCount() {
        return getInt(2);
    }

    /**
     * The satellites listed in this sentence (groups of id, elevation, azimuth, SNR; a trailing
     * signal id of NMEA 4.1 is skipped); an empty SNR (not tracked) reads as 0.
     */
    public List<SatelliteInfo> getSatelliteInfo() {
        List<SatelliteInfo> list = new ArrayList<SatelliteInfo>();
        for (int i = 3; i + 3 < getFieldCount() && hasField(i); i += 4) {
            int elevation = hasField(i + 1) ? getInt(i + 1) : 0;
            int azimuth = hasField(i + 2) ? getInt(i + 2) : 0;
            int snr = hasField(i + 3) ? getInt(i + 3) : 0;
            list.add(new SatelliteInfo(getField(i), elevation, azimuth, snr));
        }
        return list;
    }
}
