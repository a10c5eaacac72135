/*
 * Maps a network type code to a capture sample rate: 2G gets the low rate, 3G and unknown get the
 * high rate, and the error code or any unlisted value gives 0.
 */
package com.evrovan.map.speech.utils;

import com.evrovan.map.speech.settings.INetworkType;
import com.evrovan.map.speech.settings.ISampleRate;

public class MappingService {

    public static final int mappingNetToRate(int netType) {
        int rate = 0;
        switch (netType) {
        case INetworkType.NETWORK_2G:
            rate = ISampleRate.DEFAULT_LOW_AUDIO_SAMPLE_RATE;
            break;

        case INetworkType.NETWORK_3G:
        case INetworkType.NETWORK_UNKNOW:
            rate = ISampleRate.DEFAULT_HIGH_AUDIO_SAMPLE_RATE;
            break;

        case INetworkType.NERWORK_ERROR:
            rate = 0;
            break;
        }

        return rate;
    }
}
