/*
 * Holds fixed release-mode navigation defaults and copies them into the shared Global settings,
 * switching Logger2 off and clearing the developer, test, trace, mock-location and strict-mode
 * flags.
 */
package com.evrovan.map.android.sogounav.config;

import android.content.Context;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class NavDefaults {
    public static final Global.NavMode navMode = Global.NavMode.release;
    public static int routeTimeout = 60;
    public static int maxRetries = 50;
    /**
     * These flags are mutable, so a value changed here before applyGlobalDefaults runs is what
     * gets written into Global.
     */
    public static boolean debugMode = false;
    public static boolean keepScreenOn = false;
    public static boolean nightMode = false;
    public static boolean voiceEnabled = false;
    public static boolean offlineMode = false;

    /**
     * Each call overwrites every listed Global field unconditionally, so values set earlier
     * elsewhere are replaced by these defaults.
     */
    public static void applyGlobalDefaults(Context context) {
        Logger2.setEnabled(false);
        Global.developerMode = false;
        Global.testEnvironment = false;
        Global.logLevel = 8;
        Global.navMode = navMode;
        Global.traceEnabled = false;
        Global.mockLocationEnabled = false;
        Global.strictModeEnabled = false;
        Global.debugMode = debugMode;
        Global.keepScreenOn = keepScreenOn;
        Global.debugServerUrl = "";
        Global.nightMode = nightMode;
        Global.voiceEnabled = voiceEnabled;
        Global.offlineMode = offlineMode;
        Global.productId = "SGET0001";
    }
}
