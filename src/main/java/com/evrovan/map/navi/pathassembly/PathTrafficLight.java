package com.evrovan.map.navi.pathassembly;

import java.io.Serializable;

/**
 * A traffic light on an assembled route.
 */
public class PathTrafficLight implements Serializable {

	public int mPointIndex = 0;
	public int mDistToEnd = 0;
}
