package com.evrovan.map.navi.pathassembly;

import java.io.Serializable;

/**
 * A described step of an assembled route.
 */
public class PathStep implements Serializable {

	public int mID = 0;
	public String mDescription = "";
	public PathStep[] mSubSteps = null;
}
