package com.evrovan.map.loc;

/**
 * Receives each network location that a LocationClient gets.
 */
public interface LocListener {

    void onLocationResult(LocationResult result);
}
