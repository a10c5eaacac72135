package com.evrovan.map.mobile.location;

/**
 * What SgLocationManager delivers to a requester, on the looper it gave.
 */
public interface LocationListener2 {

    void onLocationChanged(Location location);

    void onErrorOccured(LocationEvent event);

    /** hasBearing, the bearing in degrees, and whether it came from GPS (else from the sensor). */
    void onBearingChanged(boolean hasBearing, float bearing, boolean isGpsHeading);

    void onStateChanged(int newState, int oldState);

    void onProviderEnabled(String provider, boolean enabled);

    void onSatelliteCountUpdate(int count, String state);
}
