package com.evrovan.map.loc;

/**
 * Receives the failures of a LocationClient's requests: code and message of the LocationResult.
 */
public interface ErrorListener {

    void onError(int code, String message);
}
