package com.evrovan.map.mobile.citypack.listener;

/**
 * Told when a city pack's status changes.
 */
public interface StatusChangeListener {
    void statusChanged(int status);
}
