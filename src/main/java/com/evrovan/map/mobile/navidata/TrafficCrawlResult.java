package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * The jam ahead of the car: the points it spans, its distance to the end and its level.
 */
public class TrafficCrawlResult implements Serializable {

	public int mStartPointIndex = -1;
	public int mEndPointIndex = -1;
	public int mDistToEnd = 0;
	/**
	 * the length of the jam
	 */
	public int mDistance = 0;
	public int mLevel = 0;
}
