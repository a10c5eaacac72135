package com.evrovan.map.mobile.locationnavidata;

/**
 * A topology link with its shape, for the map matcher.
 */
public class NaviLink {

    public int mDirect = 0;
    public int mLinkID = 0;
    public int mPointNum = 0;
    public int mLength = 0;
    public NaviRouteJunction[] mShp = null;
}
