package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * A via point that the user asked for, and whether it is passed.
 */
public class NaviViaPoint implements Serializable {

	public int mPointIndex = -1;
	public NaviRouteJunction mLonLat = new NaviRouteJunction();
	public String mCaption = null;
	public String mType = null;
	public String mUid = null;
	public int mLevel = 0;
	public String mCity = null;
	public boolean mIsPass = false;
}
