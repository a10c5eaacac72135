/*
 * Holds one month entry's date and int distance, as DriveTrackQueryImpl reads them from the
 * navMonths and walkMonths arrays; both fields are package-visible and mutable.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

public class DriveTrackInfo {

    long mDate;
    int mDistance;

    public DriveTrackInfo(long date, int distance) {
        mDate = date;
        mDistance = distance;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }
}
