/*
 * Gives the four LocationListener callbacks shown here empty bodies, so a subclass overrides only
 * the ones it needs.
 */
package com.evrovan.map.mobile.locate;

public abstract class DefaultLocationListener implements LocationListener {

    @Override
    public void onLocationUpdate(Location location) {
    }

    @Override
    public void onStateChange(int oldState, int newState) {
    }

    @Override
    public void onSatelliteCountUpdate(int count, String provider) {
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }

}
