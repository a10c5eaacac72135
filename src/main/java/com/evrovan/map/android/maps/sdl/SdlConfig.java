/*
 * Holds settings for the SDL link as static fields: language and speech names taken from SDL
 * enums, numeric limits, feature switches and a default screen size and offset.
 */
package com.evrovan.map.android.maps.sdl;

import com.smartdevicelink.proxy.rpc.enums.Language;
import com.smartdevicelink.proxy.rpc.enums.SpeechCapabilities;

public class SdlConfig {
    public static final String TEXT_CAPABILITY = SpeechCapabilities.TEXT.name();
    public static final String LANGUAGE = Language.ZH_CN.name();
    public static final String HMI_LANGUAGE = Language.ZH_CN.name();

    /**
     * Non-final fields can be reassigned by other code at runtime; the values here are only their
     * starting values.
     */
    public static int SEARCH_LIMIT = 20;
    public static int MIN_VALUE = 0;

    public static int RETRY_COUNT = 5;
    public static int MAX_RESULTS = 100;

    public static boolean enableVoice = true;
    public static boolean debugMode = false;

    public static int SCREEN_WIDTH = 800;
    public static int SCREEN_HEIGHT = 348;
    public static int OFFSET_X = 0;
    public static int OFFSET_Y = 0;

    public static boolean enableTouch = true;
    public static boolean enableGesture = true;

    public static boolean enableLog = true;
    public static boolean enableDemo = false;
}
