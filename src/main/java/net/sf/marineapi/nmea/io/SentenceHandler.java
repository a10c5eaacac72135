package net.sf.marineapi.nmea.io;

import java.util.ArrayList;
import java.util.List;

import net.sf.marineapi.nmea.event.SentenceEvent;
import net.sf.marineapi.nmea.event.SentenceListener;
import net.sf.marineapi.nmea.parser.SentenceFactory;
import net.sf.marineapi.nmea.sentence.Sentence;
import net.sf.marineapi.nmea.sentence.SentenceId;

/**
 * Parses sentences handed to it one by one and passes each to the listeners registered for its
 * type, on the caller's thread. Sentences arriving while stopped, malformed ones and those with a
 * wrong checksum are dropped.
 */
public class SentenceHandler {

    private static class Registration {
        final SentenceListener listener;
        final SentenceId id;

        Registration(SentenceListener listener, SentenceId id) {
            this.listener = listener;
            this.id = id;
        }
    }

    private final List<Registration> registrations = new ArrayList<Registration>();
    private volatile boolean running = false;

    public synchronized void addSentenceListener(SentenceListener listener, SentenceId id) {
        registrations.add(new Registration(listener, id));
    }

    public void start() {
        running = true;
        for (SentenceListener l : listeners()) {
            l.readingStarted();
        }
    }

    public void stop() {
        running = false;
    }

    public void handleSentence(String nmea) {
        if (!running) {
            return;
        }
        Sentence sentence;
        try {
            sentence = SentenceFactory.getInstance().createParser(nmea);
        } catch (RuntimeException e) {
            return;
        }
        SentenceEvent event = new SentenceEvent(this, sentence);
        List<Registration> copy;
        synchronized (this) {
            copy = new ArrayList<Registration>(registrations);
        }
        for (Registration r : copy) {
            if (r.id.name().equals(sentence.getSentenceId())) {
                r.listener.sentenceRead(event);
            }
        }
    }

    synchronized List<SentenceListener> listeners() {
        List<SentenceListener> list = new ArrayList<SentenceListener>();
        for (Registration r : registrations) {
            if (!list.contains(r.listener)) {
                list.add(r.listener);
            }
        }
        return list;
    }
}
