package com.evrovan.map.mobile.datacollect.navigation;

/**
 * Receives the navigation engine's log events: an event code with its result and message, or a
 * plain message.
 */
public interface NaviLogCallBackListener {
    void onNaviLogCallback(int event, int activity, String message);

    void onNaviLogCallback(String message);
}
