package com.evrovan.map.loc;

class LocConfig {

    /**
     * Read only when a collector is constructed. Later changes do not affect existing collectors.
     */
    static String SAVE_DIR = "/sdcard/data/lc/";

    /**
     * Expiry interval handed to each locater's ExpiringDeferred.
     */
    static long INTERVAL = 500;
    static boolean enableSdcardLog = false;
    static boolean enableUpDebug = false;
    static int logLevel = 4;
    static boolean sdcardLog = false;
    static boolean upDebug = false;
    /**
     * The network-location service, on the app's server (MapConfig); built when asked for, so it follows that setting.
     */
    static String locationUrl() {
        return com.evrovan.map.android.sogounav.config.MapConfig.getServer() + "/locate";
    }
    static boolean useWifi = false;
    static String appKey = "YOUR_APP_KEY";
    static String extra = null;
    static int minSpeed = Integer.MIN_VALUE;
    static boolean flag = false;
}
