package com.evrovan.map.speech.settings;

/**
 * MappingService turns these codes into a sample rate, and any code not listed here maps to 0.
 */
public interface INetworkType {
    //unknown network type
    public static final int NETWORK_UNKNOW = 0;
    //2g
    public static final int NETWORK_2G = 2;
    //3g
    public static final int NETWORK_3G = 3;
    //network error
    public static final int NERWORK_ERROR = -1;
}
