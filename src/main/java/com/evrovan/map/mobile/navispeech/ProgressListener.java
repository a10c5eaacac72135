/*
 * Download callbacks that report total/progress counts and integer status codes.
 */
package com.evrovan.map.mobile.navispeech;

public interface ProgressListener {
    public void onProgress(int total, int progress);
    public void onStatus(int status);
}
