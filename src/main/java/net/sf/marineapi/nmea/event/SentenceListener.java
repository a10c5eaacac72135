package net.sf.marineapi.nmea.event;

/**
 * Receives the sentences of the types it registered for, and the start and end of reading.
 */
public interface SentenceListener {

    void readingStarted();

    void readingPaused();

    void readingStopped();

    void sentenceRead(SentenceEvent event);
}
