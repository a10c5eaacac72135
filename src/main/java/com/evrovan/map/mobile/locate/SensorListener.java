package com.evrovan.map.mobile.locate;

/**
 * What a LocationClient tells the listener it was given in setListener: new fixes, losses and
 * state changes.
 */
public interface SensorListener {

    void onLocationChanged(LocationInfo2 info);

    /** No fix came in time, or the location was lost; code 4 is a request timeout. */
    void onLocationLost(int code, String message);

    void onStatusChanged(int newState, int oldState);

    /** A provider was switched on or off. */
    void onMessage(String provider, boolean enabled);

    void onSatelliteCountUpdate(int count, String state);
}
