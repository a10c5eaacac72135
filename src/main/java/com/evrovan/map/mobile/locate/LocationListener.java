/*
 * Defines the callbacks through which location updates, errors, state changes, provider toggles
 * and satellite counts are delivered to a listener.
 */
package com.evrovan.map.mobile.locate;

public interface LocationListener {
    public void onLocationUpdate(Location loc);

    public void onError(int code, String message);

    /**
     * The new status comes first and the previous status second.
     */
    public void onStateChange(int status, int oldStatus);

    public void onProviderEnabled(String provider, boolean enabled);

    public void onSatelliteCountUpdate(int usedStatelliteCount, String usingPrns);
}
