package com.evrovan.map.mobile.navidata;

/**
 * The entry into an administrative region, feature type 5.
 */
public class NaviAdminRegionFeature extends NaviFeature {

	public int mAdminCode = -1;
}
