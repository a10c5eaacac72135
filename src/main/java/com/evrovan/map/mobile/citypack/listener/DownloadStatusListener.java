package com.evrovan.map.mobile.citypack.listener;

/**
 * Told when a city pack's download status changes.
 */
public interface DownloadStatusListener {
    void onStatusChange(int status);
}
