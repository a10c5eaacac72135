package com.evrovan.map.mobile.mapsdk.http;

/**
 * Traffic figures of one request: its URL, the bytes sent and received, and how long it took.
 */
public class RequestStatistics {
    public String url;
    public int bytes;
    public long durationMillis;

    public void reset() {
        url = null;
        bytes = 0;
        durationMillis = 0;
    }
}
