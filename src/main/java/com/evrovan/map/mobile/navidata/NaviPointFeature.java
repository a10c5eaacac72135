package com.evrovan.map.mobile.navidata;

/**
 * A navi point (turn) of the route, feature type 6.
 */
public class NaviPointFeature extends NaviFeature {

	public int mNaviPointType = 0;
	public int mTurnTo = 0;
	public int[] mTurnTag = null;
	public int mRoadLevel = 0;
	public String mDirection = "";
	public String mForkRoad = "";
	public int mForkNum = 0;
	public int mForkExit = 0;
	public String mGotoRoad = "";
	public int mGotoRoadType = 0;
	public int mDistanceToTail = 0;
	public int mDistanceToNext = 0;
	public String mTurnDescription = "";
	public String mExitSN = "";
	/**
	 * the points of a roundabout (type 2)
	 */
	public NaviRouteJunction[] mRoundPos = null;
}
