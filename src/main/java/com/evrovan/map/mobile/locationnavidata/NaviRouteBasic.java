package com.evrovan.map.mobile.locationnavidata;

/**
 * The route as the map matcher takes it.
 */
public class NaviRouteBasic {

    public String mRouteID = "";
    public String mDataVersion = "";
    public NaviRouteJunction[] mPoints = null;
    public NaviRouteLink[] mLinks = null;
    public int mTimeCost;
    public int mDistance;
    public NaviLinkKey mFirstLinkKey = null;
    public NaviLinkKey mLastLinkKey = null;
    public boolean mIsFirstBothWay = false;
    public NaviLink mFullInitLinkInfo = null;
    public NaviRouteLink mFullInitRouteLink = null;
}
