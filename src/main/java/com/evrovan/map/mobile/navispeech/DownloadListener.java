/*
 * Receives a download's status code and its step-of-total progress.
 */
package com.evrovan.map.mobile.navispeech;

public interface DownloadListener {
    public void statusChanged(int status);
    public void onProgressChange(int step, int total);
}
