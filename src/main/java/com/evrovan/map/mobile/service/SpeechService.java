package com.evrovan.map.mobile.service;

import com.evrovan.map.mobile.listener.AppSynchronizeStateListener;

/**
 * The app state the map asks: whether the app is paused, and whether it shows the main page in
 * follow mode (AppSynchronizeStateListener).
 */
public interface SpeechService extends AppSynchronizeStateListener {

    boolean isAppPaused();
}
