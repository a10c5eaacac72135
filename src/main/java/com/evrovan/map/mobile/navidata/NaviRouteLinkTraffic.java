package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * The traffic of one segment of the route.
 */
public class NaviRouteLinkTraffic implements Serializable {

	public int index = 0;
	public int color = 0;
	public int freeSpeed = 0;
	public int jamLevel = 0;
	public int length = 0;
	public int linkID = 0;
	public int trafficSpeed = 0;
	public int pointIndex = 0;
	public int linkIndex = 0;
}
