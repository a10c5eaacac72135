/*
 * Turns HDT, HDM and HDG sentences from a SentenceReader into HeadingEvent objects. The
 * constructor registers these three sentence IDs with the base provider, and isReady checks hasOne
 * for the same three IDs. isValid accepts every set, and createProviderEvent wraps the first
 * collected sentence that is a HeadingSentence.
 */
package net.sf.marineapi.provider;

import net.sf.marineapi.nmea.io.SentenceReader;
import net.sf.marineapi.nmea.sentence.HeadingSentence;
import net.sf.marineapi.nmea.sentence.Sentence;
import net.sf.marineapi.nmea.sentence.SentenceId;
import net.sf.marineapi.provider.event.HeadingEvent;

/**
 * Heading provider calculates direction data from HDT, HDG and HDM messages.
 */
public class HeadingProvider extends AbstractProvider<HeadingEvent> {

    /**
     * Creates a new heading provider.
     * 
     * @param reader SentenceReader
     */
    public HeadingProvider(SentenceReader reader) {
        super(reader, SentenceId.HDT, SentenceId.HDM, SentenceId.HDG);
    }

    @Override
    protected HeadingEvent createProviderEvent() {

        // Only the first HeadingSentence in iteration order is used. If none of the collected
        // sentences is a HeadingSentence, the method returns null.
        for (Sentence s : getSentences()) {
            if (!(s instanceof HeadingSentence)) {
                continue;
            }
            return new HeadingEvent(this, (HeadingSentence) s);
        }

        return null;
    }

    @Override
    protected boolean isReady() {
        return hasOne("HDT", "HDM", "HDG");
    }

    @Override
    protected boolean isValid() {
        // There is no validity check, so every collected set is treated as valid.
        return true;
    }

}
