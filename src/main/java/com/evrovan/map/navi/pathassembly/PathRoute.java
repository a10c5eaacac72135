package com.evrovan.map.navi.pathassembly;

import java.io.Serializable;

/**
 * A road of an assembled route and its segments.
 */
public class PathRoute implements Serializable {

	public int mID = 0;
	public int mDistance = 0;
	public PathSegment[] m_Segments = null;
}
