package com.evrovan.map.navi.pathassembly;

import java.io.Serializable;

/**
 * A segment of an assembled route, between two turn points.
 */
public class PathSegment implements Serializable {

	public int mID = 0;
	public String mName = "";
	public String mCaption = "";
	public int mDistance = 0;
	public int mTurnPointIndex = 0;
	public int mStartPointIndex = 0;
	public int mEndPointIndex = 0;
	public int mPointType = 0;
	public int mPointPrecision = 0;
	public PathSegment[] mSubSegments = null;
	/**
	 * the bound of the segment
	 */
	public double minx = 0;
	public double miny = 0;
	public double maxx = 0;
	public double maxy = 0;
}
