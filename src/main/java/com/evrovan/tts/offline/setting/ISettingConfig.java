package com.evrovan.tts.offline.setting;

/**
 * Settings of the offline TTS player and its tasks.
 */
public interface ISettingConfig {
    /** PCM format of the synthesizer's output. */
    int SAMPLE_RATE = 16000;

    /**
     * Selects the voice model by index and returns the engine's answer; where no model is held,
     * there is none to select (-1).
     */
    default int setModelIdx(int index) {
        return -1;
    }
}
