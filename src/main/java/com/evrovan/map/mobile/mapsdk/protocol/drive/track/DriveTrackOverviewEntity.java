package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

/**
 * One entry of the track overview: a date with its number of driving days and navigations, as
 * parsed by DriveTrackOverviewQueryImpl.
 */
public class DriveTrackOverviewEntity {

    long mDate;
    long mDays;
    long mNavCount;

    public void setDate(long date) {
        mDate = date;
    }

    public void setDays(long days) {
        mDays = days;
    }

    public void setNavCount(long navCount) {
        mNavCount = navCount;
    }
}
