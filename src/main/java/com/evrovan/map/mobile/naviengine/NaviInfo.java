/*
 * Snapshot of guidance progress, of the type NavigationManager forwards to each listener in
 * reportOnNaviInfo. It holds remaining time and distance, the current link's name, id, index and
 * speeds, forward traffic and features, and range speed-limit values. Most index and speed fields
 * start at -1, and the link id starts as the string "-1".
 */
package com.evrovan.map.mobile.naviengine;

import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.navidata.TrafficCrawlResult;

public class NaviInfo {
	public int mStatus = 0;
	public int mTimeLeft = 0;
	public int mDistanceLeft = 0;
	public int mCurPrjPntIndex = -1;
	public int mNaviPointIndex = -1;
	public String mCurLinkName = "";
	public int mGpsTime = 0;
	/**
	 * 当前道路的id，用于监听道路变化
	 */
	public String mCurLinkID = "-1";
	/**
	 * 路段索引值
	 */
	public int mLinkIndex = -1;
	/**
	 * 离开线路尾点的距离
	 */
	public int mDistToLinkTail = 0;
	/**
	 * 当前道路限速
	 */
	public int mCurLinkSpeedLimit = -1;
	/**
	 * 当前道路速度
	 */
	public int mCurTrafficSpeed = -1;
	/**
	 * 前进的上的模型道路信息是否更新
	 */
	public boolean mNaviFeatureUpdate = false;
	/**
	 * 前进方向的路况
	 */
	public TrafficCrawlResult mTraffic = null;
	/**
	 * 前进方向的模型信息，包括卫星照相机、限速信息等
	 */
	public NaviFeature[] mForwardFeatures = null;
	
	public int mAdminCode = -1;
	/**
	 * 限速区间的限制速度
	 */
	public int mRangeLimitSpeed = -1;
	public int mRangeLastDist = -1;
	public int mBuildSpeed = -1; 
}
