package com.evrovan.map.android.speech;

/**
 * Playback state of the speech service's TTS, as its client reports it (SpeechService's notify*
 * calls): SpeechNetworkManager asks it whether speech is playing.
 */
public class TtsPlayer {
    private static final TtsPlayer sInstance = new TtsPlayer();

    private volatile boolean playing;

    public static TtsPlayer getInstance() {
        return sInstance;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onStart() {
        playing = true;
    }

    public void onResume() {
        playing = true;
    }

    public void onPause() {
        playing = false;
    }

    public void onEnd(String text) {
        playing = false;
    }

    public void onError(int code) {
        playing = false;
    }

    public void onSpeakProgress(float second) {
    }

    public void onSynEnd(float second) {
    }

    public void onRecognizeResult(String[] keywords, float[] confidence, byte[] reqId) {
    }
}
