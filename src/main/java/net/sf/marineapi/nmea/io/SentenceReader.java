package net.sf.marineapi.nmea.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.sf.marineapi.nmea.event.SentenceListener;
import net.sf.marineapi.nmea.sentence.SentenceId;

/**
 * Reads sentences line by line from a stream on its own thread and passes them on like
 * SentenceHandler. Listeners hear readingStarted before the first line and readingStopped at the
 * end of the stream or after stop().
 */
public class SentenceReader {

    private final InputStream source;
    private final SentenceHandler handler = new SentenceHandler();
    private volatile Thread thread;
    private Thread running;

    public SentenceReader(InputStream source) {
        this.source = source;
    }

    public void addSentenceListener(SentenceListener listener, SentenceId id) {
        handler.addSentenceListener(listener, id);
    }

    public void removeSentenceListener(SentenceListener listener) {
        handler.removeSentenceListener(listener);
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        if (running != null) {
            thread = running;
            return;
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "SentenceReader");
        running = thread;
        thread.start();
    }

    public synchronized void stop() {
        thread = null;
    }

    private void read() {
        handler.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(source));
        try {
            String line;
            while (thread != null && (line = in.readLine()) != null) {
                handler.handleSentence(line);
            }
        } catch (IOException e) {
            // end of input
        } finally {
            synchronized (this) {
                running = null;
                handler.stop();
                thread = null;
                for (SentenceListener l : handler.listeners()) {
                    l.readingStopped();
                }
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
