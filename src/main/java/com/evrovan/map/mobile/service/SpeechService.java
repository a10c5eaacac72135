package com.evrovan.map.mobile.service;

import com.evrovan.map.mobile.listener.AppSynchronizeStateListener;

/**
 * The app state the map asks (main page in follow mode); the same as AppSynchronizeStateListener.
 */
public interface SpeechService extends AppSynchronizeStateListener {
}
