/*
 * Default low and high audio sample rates, chosen by network type in MappingService.
 */
package com.evrovan.map.speech.settings;

public interface ISampleRate {
    public static final int DEFAULT_LOW_AUDIO_SAMPLE_RATE = 8000;
    public static final int DEFAULT_HIGH_AUDIO_SAMPLE_RATE = 16000;
}
