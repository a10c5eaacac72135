package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * A way point of the route (start, via or end) and its point matched on the road.
 */
public class NaviWayPoint implements Serializable {

	public int mID = 0;
	public int mPointIndex = -1;
	public NaviRouteJunction mMatchedPoint = new NaviRouteJunction();
	public String mCaption = null;
	public boolean mIsViaPoint = false;
	public int mPct = 0;
}
