package net.sf.marineapi.provider.event;

import net.sf.marineapi.nmea.sentence.HeadingSentence;

/**
 * Event to present latest heading information.
 * 
 */
public class HeadingEvent extends ProviderEvent {

    /**
     * Keep this value fixed while the fields stay the same, or events serialized earlier will no
     * longer deserialize.
     */
    private static final long serialVersionUID = 5706774741081575448L;

    /**
     * Values are copied out of the sentence here, so the event does not follow later changes to
     * it. A null sentence throws NullPointerException.
     */
    public HeadingEvent(Object src, HeadingSentence heading) {
        super(src);
        this.heading = heading.getHeading();
        this.isTrue = heading.isTrue();
    }

    /** Heading value in degrees */
    private double heading;

    /** {@code true} if heading in degrees from true north, {@code false}
     * for degrees from magnetic north */
    private boolean isTrue;

    /**
     * Returns heading value in degrees.
     * @return Heading
     */
    public double getHeading() {
        return heading;
    }

    /**
     * Returns true if heading is in degrees from true north, returns false if
     * heading is in degrees from magnetic north.
     * @return True if heading true, false if magnetic.
     */
    public boolean isTrue() {
        return isTrue;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Heading 123.5 from true north prints "[123.5, T]".
        return new StringBuilder()
            .append("[").append(getHeading())
            .append(", ").append(isTrue() ? "T" : "M")
            .append("]")
            .toString();
    }

}
