package com.evrovan.map.navi.pathassembly;

import java.io.Serializable;

/**
 * The totals of an assembled route.
 */
public class PathSummary implements Serializable {

	public int mDistance = 0;
	public int mTime = 0;
	public int mTaxiPrice = 0;
	public int mLightCount = 0;
}
