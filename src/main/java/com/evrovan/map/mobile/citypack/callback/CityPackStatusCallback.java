package com.evrovan.map.mobile.citypack.callback;

/**
 * Told when a city pack's status changes.
 */
public interface CityPackStatusCallback {
    void onStatusChanged(int status);
}
