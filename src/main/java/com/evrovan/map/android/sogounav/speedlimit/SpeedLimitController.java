package com.evrovan.map.android.sogounav.speedlimit;

/**
 * Whether the speed limit of the road is announced during navigation; the navigation setting
 * switches it.
 */
public class SpeedLimitController {
    private static final SpeedLimitController instance = new SpeedLimitController();
    private volatile boolean broadcastEnabled;

    public static SpeedLimitController getInstance() {
        return instance;
    }

    public void setBroadcastEnabled(boolean enabled) {
        broadcastEnabled = enabled;
    }

    public boolean isBroadcastEnabled() {
        return broadcastEnabled;
    }
}
