package net.sf.marineapi.nmea.event;

import java.util.EventObject;

import net.sf.marineapi.nmea.sentence.Sentence;

/**
 * A sentence that a reader or handler has parsed.
 */
public class SentenceEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final Sentence sentence;
    private final long timestamp;

    public SentenceEvent(Object source, Sentence sentence) {
        super(source);
        this.sentence = sentence;
        this.timestamp = System.currentTimeMillis();
    }

    public Sentence getSentence() {
        return sentence;
    }

    public long getTimeStamp() {
        return timestamp;
    }
}
