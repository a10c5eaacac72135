package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * The traffic along a route, segment by segment.
 */
public class NaviRouteTraffic implements Serializable {

	public String routeId = "";
	public int delayTime = 0;
	public long timestamp = 0;
	public int updateIntervalSec = 0;
	public int routeTime = 0;
	public NaviRouteLinkTraffic[] mSegment = null;
}
