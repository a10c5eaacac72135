/*
 * Callback taking an error description string and a string-to-string info map.
 */
package com.evrovan.map.mobile.navispeech;

import java.util.HashMap;

public interface NaviSpeechExceptionListener {
    public void sendExceptionLog(String modeInfo);
    public void sendInfoLog(HashMap<String, String> naviSpeechInfo);
}
