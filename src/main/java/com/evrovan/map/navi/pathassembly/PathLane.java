package com.evrovan.map.navi.pathassembly;

import java.io.Serializable;

/**
 * The lanes at a point of an assembled route, one byte per lane.
 */
public class PathLane implements Serializable {

	public int mPointIndex = 0;
	public int mDistToEnd = 0;
	public byte[] mLane = null;
}
