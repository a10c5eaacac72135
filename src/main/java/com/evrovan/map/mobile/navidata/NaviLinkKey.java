package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * Identifies a road link by its start and end coordinates.
 */
public class NaviLinkKey implements Serializable {

	public int mStartX = 0;
	public int mStartY = 0;
	public int mEndX = 0;
	public int mEndY = 0;
}
