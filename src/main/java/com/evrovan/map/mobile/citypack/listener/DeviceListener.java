package com.evrovan.map.mobile.citypack.listener;

/**
 * Answers whether the device can download now: Wi-Fi, any network, and storage.
 */
public interface DeviceListener {
    boolean isWifiAvailable();

    boolean isNetAvailable();

    boolean isSDCardAvailable();
}
