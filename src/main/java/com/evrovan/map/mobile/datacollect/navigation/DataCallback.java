package com.evrovan.map.mobile.datacollect.navigation;

/**
 * Receives the navigation log events (event code, activity, value).
 */
public interface DataCallback {
    void logEvent(int event, int activite, String value);
}
