package net.sf.marineapi.provider;

import android.util.Log;

/**
 * Debug trace of the NMEA provider: sentence sequences and satellite summaries go to the log.
 */
public class LocTracker {

    private static final LocTracker INSTANCE = new LocTracker();

    public static LocTracker getInstance() {
        return INSTANCE;
    }

    public void track(String msg) {
        Log.d("NmeaTrack", msg);
    }

    public void track(Object sentence) {
        track(String.valueOf(sentence));
    }
}
