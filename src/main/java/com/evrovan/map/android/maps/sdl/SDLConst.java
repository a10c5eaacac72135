/*
 * Shared preference keys, default registration values and video projection defaults for the SDL
 * integration. The final fields are fixed, while the plain static int and boolean fields act as
 * shared global settings that other code can reassign at runtime.
 */
package com.evrovan.map.android.maps.sdl;

import com.smartdevicelink.proxy.rpc.enums.Language;
import com.smartdevicelink.proxy.rpc.enums.SpeechCapabilities;

public class SDLConst {
    /**
     * Preference key under which the hash for resuming the app registration is stored.
     */
    public static final String PREFS_KEY_APP_RESUME_HASH = "appResumeHash";

    /**
     * Name of the preferences file; the PREFS_KEY_ constants are keys inside it.
     */
    public static final String PREFS_NAME = "SyncProxyTesterPrefs";
    public static final String PREFS_KEY_WIDTH = "width";
    public static final String PREFS_KEY_HEIGHT = "height";
    public static final String PREFS_KEY_FPS = "fps";
    public static final String PREFS_KEY_ENCRYPTED = "isEncrypted";
    public static final String PREFS_KEY_BITRATE = "bitrate";
    public static final String PREFS_KEY_ISMEDIAAPP = "isMediaApp";
    public static final String PREFS_KEY_NGN_NAME = "ngnName";
    public static final String PREFS_KEY_APPNAME = "appName";
    public static final String PREFS_KEY_APPSYNONYM1 = "appSynonym1";
    public static final String PREFS_KEY_APPSYNONYM2 = "appSynonym2";
    public static final String PREFS_KEY_LANG = "desiredLang";
    public static final String PREFS_KEY_HMILANG = "desiredHMILang";
    public static final String PREFS_KEY_APP_TTS_TYPE = "appTTSType";
    public static final String PREFS_KEY_APP_TTS_TEXT = "appTTSName";
    public static final String PREFS_KEY_APP_HMI_TYPE = "desiredHMIType";
    public static final String PREFS_KEY_APPID = "appId";

    /**
     * Default display name and voice synonyms for registration. Language and TTS defaults are
     * stored as enum names, so Language.valueOf or SpeechCapabilities.valueOf can read them back.
     */
    public static final String PREFS_DEFAULT_APPNAME = "路行者";
    public static final String PREFS_DEFAULT_APPSYNONYM1 = "路行者";
    public static final String PREFS_DEFAULT_APPSYNONYM2 = "路行者软件";
    public static final String PREFS_DEFAULT_APPID = "YOUR_APP_ID";
    public static final String PREFS_DEFAULT_NGN_NAME = "RoadRover";
    public static final String PREFS_DEFAULT_LANG = Language.ZH_CN.name();
    public static final String PREFS_DEFAULT_HMILANG = Language.ZH_CN.name();
    public static final String PREFS_DEFAULT_APP_TTS_TYPE = SpeechCapabilities.TEXT.name();
    public static final String PREFS_DEFAULT_APP_TTS_TEXT = "路行者";
    public static final String PREFS_DEFAULT_APP_HMI_TYPE = "NAVIGATION";

    /**
     * Unlike the entries above, each of these holds a string name rather than a setting value.
     */
    public static final String PREFS_DEFAULT_BITRATE = "FordBitrate";
    public static final String PREFS_DEFAULT_VIEWCOMPRESS = "FordViewCompress";
    public static final String PREFS_DEFAULT_ENCRYPTED = "FordEncrypted";
    public static final String PREFS_DEFAULT_FPS = "FordFps";
    public static final String PREFS_DEFAULT_IFRAME_INTERVAL = "FordIframeInterval";
    public static final String PREFS_DEFAULT_POLICY_UPDATE = "FordPolicyUpdate";
    public static final String PREFS_DEFAULT_USE_SYNC_GPS = "FordUseSyncGps";
    public static final String PREFS_DEFAULT_SHOW_TBT = "FordShowTBT";
    public static final boolean PREFS_DEFAULT_ISMEDIAAPP = false;
    public static final boolean PREFS_DEFAULT_BATTERY_SAVE = false;

    /**
     * Default projection size in pixels; not final, so it can be replaced at runtime.
     */
    public static int DEFAULT_WIDTH = 800;
    public static int DEFAULT_HEIGHT = 348;
    /**
     * The margins start at 0 until code assigns them.
     */
    public static int MARGIN_TOP;
    public static int MARGIN_BOTTOM;
    public static final int DENSITY = 240;
    public static int DEFAULT_VIEWCOMPRESS = 100;
    /**
     * Default bitrate is 0, while the frame rate defaults to 20 fps with an I-frame every 5 units.
     */
    public static int DEFAULT_BITRATE = 0;
    public static boolean DEFAULT_ENCRYPTED = true;
    public static int DEFAULT_FPS = 20;
    public static int DEFAULT_IFRAME_INTERVAL = 5;
    public static boolean DEFAULT_POLICY_UPDATE = true;
    public static boolean DEFAULT_USE_SYNC_GPS = false;
    public static boolean DEFAULT_SHOW_TBT = false;
    /**
     * This PCM flag is final, while the microphone and TTS flags below can be toggled at runtime.
     */
    public static final boolean USE_FORD_PCM = false;
    public static boolean USE_FORD_MIC = false;
    public static boolean USE_FORD_TTS =  true;
}
