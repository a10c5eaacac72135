package com.evrovan.map.navi;

/**
 * Told by the TTS player when it starts and ends speaking a text.
 */
public interface NaviMessageListener {

    public void onPlayStart(String text);

    public void onPlayEnd(String text);

}
