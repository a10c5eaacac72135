package com.evrovan.map.mobile.citypack.listener;

/**
 * Told how far a city pack's download has got.
 */
public interface DownloadProgressListener {
    void onProgress(int total, int processed);
}
