package com.evrovan.map.mobile.mapsdk.protocol.drive;

/**
 * One day of navigation: its date, distance and time.
 */
public class NavDisDetailItemInfo {
    private final long date;
    private final int distance;
    private final int time;

    public NavDisDetailItemInfo(long date, int distance, int time) {
        this.date = date;
        this.distance = distance;
        this.time = time;
    }
}
