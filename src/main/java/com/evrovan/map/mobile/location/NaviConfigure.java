/*
 * Mutable settings bag for navigation: data and cache paths, log listener, debug, accuracy, CPU
 * and adjustment flags with defaults, read by code elsewhere.
 */
package com.evrovan.map.mobile.location;

import com.evrovan.map.mobile.naviengine.LogImpListener;

public class NaviConfigure {

    public String mRoadDataPath = null;

    public String mCachePath = null;

    public LogImpListener mLogImgListener = null;

    public boolean mIsDebug = false;

    public int mNavType = 1;

    public boolean mLowCpu = false;
    //是否高精度的
    public boolean mHighAccuracy = false;
    public boolean mAdjustMode = true;
    public boolean mSaNoYawMode = true;
    //tab-速度调节
    public double mSpeedAdjustment = 0;
}
