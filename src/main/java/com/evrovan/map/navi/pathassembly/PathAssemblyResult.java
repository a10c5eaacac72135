package com.evrovan.map.navi.pathassembly;

import com.evrovan.map.mobile.navidata.NaviData;

import java.io.Serializable;

/**
 * A route assembled offline: its navigation data and what the route page shows of it.
 */
public class PathAssemblyResult implements Serializable {

	/**
	 * 0 when the assembly succeeded
	 */
	public int reponseCode = 0;
	public NaviData mNaviData = null;
	/**
	 * the display level of each point of the route
	 */
	public int[] mPointLevels = null;
	public PathSummary mSummary = null;
	public PathRoute[] mRoutes = null;
	public PathStep[] mSteps = null;
	public PathTrafficLight[] mLights = null;
	public PathImage[] mImages = null;
	public PathLane[] mLanes = null;
}
