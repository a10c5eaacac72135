package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

/**
 * One navigation track of a month list, as parsed by DriveTrackByMonthQueryImpl.
 */
public class DriveTrackEntity {

    long mDate;
    long mDistance;
    long mTime;
    String mStartPoint;
    String mDestination;
    int mMidExistType;
    String mTrackName;
    String mUcNavigateId;
    int mType;
    String mFeature;
    int mNavType;

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }

    public void setDistance(long distance) {
        mDistance = distance;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setStartPoint(String startPoint) {
        mStartPoint = startPoint;
    }

    public void setDestination(String destination) {
        mDestination = destination;
    }

    public void setMidExistType(int midExistType) {
        mMidExistType = midExistType;
    }

    public void setTrackName(String trackName) {
        mTrackName = trackName;
    }

    public void setUcNavigateId(String ucNavigateId) {
        mUcNavigateId = ucNavigateId;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setFeature(String feature) {
        mFeature = feature;
    }

    public void setNavType(int navType) {
        mNavType = navType;
    }
}
