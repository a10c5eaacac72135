package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * The route as the navigation engine takes it: the basic route and its features.
 */
public class NaviData implements Serializable {

	public NaviRouteBasic mRouteBasic = null;
	public NaviPointFeature[] mNaviPoints = null;
	public NaviPointFeature[] mStraightNaviPoints = null;
	public CameraFeature[] mCameras = null;
	public NaviServiceAreaFeature[] mServieAreas = null;
	public NaviTollGateFeature[] mTollGates = null;
	public NaviTrafficSignFeature[] mTrafficSigns = null;
	public NaviAdminRegionFeature[] mAdmins = null;
	public NaviWayPoint[] mWayPoints = null;
	public NaviViaPoint[] mViaPoints = null;
}
