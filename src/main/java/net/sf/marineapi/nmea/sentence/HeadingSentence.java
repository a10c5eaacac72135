package net.sf.marineapi.nmea.sentence;

/**
 * A heading: HDT (true, "$HEHDT,123.4,T"), HDM (magnetic, "$HCHDM,120.1,M") or HDG (magnetic
 * sensor heading, "$HCHDG,120.1,0.0,E,2.5,W"). The heading is the first field in each.
 */
public class HeadingSentence extends Sentence {

    HeadingSentence(String nmea) {
        super(nmea);
    }

    /** Degrees. */
    public double getHeading() {
        return getDouble(0);
    }

    /** true for HDT (from true north), false for the magnetic HDM and HDG. */
    public boolean isTrue() {
        return "HDT".equals(getSentenceId());
    }
}
