package net.sf.marineapi.provider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.sf.marineapi.nmea.event.SentenceEvent;
import net.sf.marineapi.nmea.event.SentenceListener;
import net.sf.marineapi.nmea.io.SentenceReader;
import net.sf.marineapi.nmea.sentence.Sentence;
import net.sf.marineapi.nmea.sentence.SentenceId;
import net.sf.marineapi.provider.event.ProviderEvent;

/**
 * Collects the sentences of the given types that a reader reads. Once the subclass is ready, the
 * collected set makes one event for the listeners if it is valid, and collecting starts over.
 */
public abstract class AbstractProvider<T extends ProviderEvent> implements SentenceListener {

    public interface ProviderListener<T extends ProviderEvent> {
        void providerUpdate(T event);
    }

    private final List<Sentence> sentences = new ArrayList<Sentence>();
    private final List<ProviderListener<T>> listeners = new CopyOnWriteArrayList<ProviderListener<T>>();

    protected AbstractProvider(SentenceReader reader, SentenceId... ids) {
        for (SentenceId id : ids) {
            reader.addSentenceListener(this, id);
        }
    }

    public void addListener(ProviderListener<T> listener) {
        listeners.add(listener);
    }

    /** The sentences collected since the last event, oldest first. */
    protected List<Sentence> getSentences() {
        return sentences;
    }

    /** Whether a sentence with one of these ids ("HDT", ...) was collected. */
    protected boolean hasOne(String... ids) {
        for (Sentence s : sentences) {
            for (String id : ids) {
                if (id.equals(s.getSentenceId())) {
                    return true;
                }
            }
        }
        return false;
    }

    protected abstract T createProviderEvent();

    protected abstract boolean isReady();

    protected abstract boolean isValid();

    @Override
    public void sentenceRead(SentenceEvent event) {
        sentences.add(event.getSentence());
        if (!isReady()) {
            return;
        }
        T providerEvent = isValid() ? createProviderEvent() : null;
        sentences.clear();
        if (providerEvent != null) {
            for (ProviderListener<T> l : listeners) {
                l.providerUpdate(providerEvent);
            }
        }
    }

    @Override
    public void readingStarted() {
        sentences.clear();
    }

    @Override
    public void readingPaused() {
    }

    @Override
    public void readingStopped() {
        sentences.clear();
    }
}
