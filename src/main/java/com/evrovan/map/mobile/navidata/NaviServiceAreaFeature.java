package com.evrovan.map.mobile.navidata;

/**
 * A service area on the route, feature type 2.
 */
public class NaviServiceAreaFeature extends NaviFeature {

	public boolean mHasNext = false;
}
