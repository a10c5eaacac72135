/*
 * Eagerly created singleton with a private constructor and a static concurrent map of strings to
 * strings, exposing only getInstance.
 */
package com.evrovan.car.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TtsManagerInternal {

    private static final TtsManagerInternal mInstance = new TtsManagerInternal();

    private static Map<String, String> mMapCmd = new ConcurrentHashMap<String, String>();

    public static TtsManagerInternal getInstance() {
        return mInstance;
    }

    private TtsManagerInternal() {

    }
    
}
