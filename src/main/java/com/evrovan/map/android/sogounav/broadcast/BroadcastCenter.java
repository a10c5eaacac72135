package com.evrovan.map.android.sogounav.broadcast;

/**
 * Hands the navigation page's guidance state on to the car, through BroadcastSender.
 */
public class BroadcastCenter {
    private static final BroadcastCenter instance = new BroadcastCenter();

    public static BroadcastCenter getInstance() {
        return instance;
    }

    public void publish(BroadcastState state) {
        BroadcastSender.getInstance().sendNaviInfo(state);
    }
}
