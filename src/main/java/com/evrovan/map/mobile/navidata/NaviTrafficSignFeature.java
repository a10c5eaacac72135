package com.evrovan.map.mobile.navidata;

/**
 * A traffic sign on the route (tunnel, sharp bend, ...), feature type 4.
 */
public class NaviTrafficSignFeature extends NaviFeature {

	public int mTrafficSignType = 0;
	public int mLength = 0;
}
