package com.evrovan.map.mobile.naviengine;

/**
 * The navigation engine's callbacks.
 */
public interface NavigationListener {

	/**
	 * 导航信息更新
	 */
	void onNaviInfoUpdate(NaviInfo naviInfo);

	/**
	 * 到达终点
	 */
	void onArrival();

	void onTrafficGuide(int status, int guideIndex);

	/**
	 * 到达途经点
	 */
	void onViaPointArrival(int viaPointIndex);

	/**
	 * 偏航
	 */
	void onYaw(NavigationLocation naviLocation, int routeIdx);
}
