/*
 * Callbacks for playback and synthesis events, including progress values and the raw audio of each
 * synthesized segment.
 */
package com.evrovan.tts.offline.listener;

public interface TTSPlayerListener {

    void onStart();

    void onEnd(String type, String filePath);

    void onError(int errorType);

    void onSpeakProgress(Float progress);

    void onSegSyn(byte[] wav);

    void onPause();

    void onSynEnd(Float progress);
}
