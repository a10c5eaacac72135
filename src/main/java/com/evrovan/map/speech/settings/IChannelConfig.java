/*
 * Integer constants for the two channel layouts, stereo and mono.
 */
package com.evrovan.map.speech.settings;

public interface IChannelConfig {
    public static final int STEREO = 12;
    public static final int MONO = 16;
}
