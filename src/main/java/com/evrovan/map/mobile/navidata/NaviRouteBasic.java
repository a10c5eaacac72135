/*
 * Serializable, fully public holder for one planned route. It carries a route type taken from the
 * ROUTE_TYPE constants, ids and data version, the route's points and links, the first and last
 * link keys, point-to-point completion data and a reroute branch point. It also holds distance,
 * time cost and brand information; object and array fields start as null.
 */
package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

public class NaviRouteBasic implements Serializable {

	/**
	 * 路径规划类型－无
	 */
	public static final int ROUTE_TYPE_NONE = 0;
	/**
	 * 路径规划类型－正常区域查询路径规划
	 */
	public static final int ROUTE_TYPE_NORMAL = 1;
	/**
	 * 路径规划类型－偏航路径
	 */
	public static final int ROUTE_TYPE_YAW = 2;
	/**
	 * 路径规划类型－躲避拥堵
	 */
	public static final int ROUTE_TYPE_AVOID_JAM = 3;
	/**
	 * 路径规划类型－继续途径点
	 */
	public static final int ROUTE_TYPE_CONTINUE = 4;
	/**
	 * 路线类型
	 */
	public int mRouteType = ROUTE_TYPE_NONE;
	public String mRouteID = "";
	/**
	 * 数据版本
	 */
	public String mDataVersion = "";
	/**
	 * 路径坐标点
	 */
	public NaviRouteJunction[] mPoints = null;
	/**
	 * 路口路段
	 */
	public NaviRouteLink[] mLinks = null;
	/**
	 * 第一个路段key
	 */
	public NaviLinkKey mFirstLinkKey = null;
	/**
	 * 最后一个路段key
	 */
	public NaviLinkKey mLastLinkKey = null;
	public boolean mIsFirstBothWay = false;
	/**
	 * 点2点路线补全中初始link信息
	 */
	public NaviLink mFullInitLinkInfo = null;
	/**
	 * 点2点路线补全中初始路段截掉前半段linkrote
	 */
	public NaviRouteLink mFullInitRouteLink = null;
	/**
	 * 偏航分叉检测点
	 */
	public NaviBranchPoint mRerouteBranchPoint = null;

	public int mDistance;
	public int mTimeCost;

	public int brandNumber = 0;// 品牌个数
	public String brandContent = "";

	public NaviRouteBasic() {

	}

	/**
	 * Always returns 0 and leaves every field unchanged, whatever bytes are passed.
	 */
	public int setLinkData(byte[] dataBytes) {
		return 0;
	}

}
