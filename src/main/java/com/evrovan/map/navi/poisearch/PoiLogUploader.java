package com.evrovan.map.navi.poisearch;

/**
 * Receives the search engine's log of each search.
 */
public interface PoiLogUploader {

    void onLog(int ret, int mode, String request);
}
