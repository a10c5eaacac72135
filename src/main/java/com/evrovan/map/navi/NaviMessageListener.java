package com.evrovan.map.navi;

/**
 * Listener with two callbacks, each receiving a request text string.
 */
public interface NaviMessageListener {

    public void onPrimary(String requestText);

    public void onSecondary(String requestText);

}
