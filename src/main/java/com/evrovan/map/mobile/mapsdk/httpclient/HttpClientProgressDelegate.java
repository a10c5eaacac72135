package com.evrovan.map.mobile.mapsdk.httpclient;

/**
 * Told the expected length of a response body, then each count of bytes read.
 */
public interface HttpClientProgressDelegate {
    void expectTotalLength(long length);

    void updateDownloadBytes(int bytes);
}
