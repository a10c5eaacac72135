package com.evrovan.map.navi.pathsearch;

/**
 * How much work a path search took: its steps and the nodes searched forwards and backwards.
 */
public class PathSearchStaticInfo {

	public int mSteps = 0;
	public int mForSearchNum = 0;
	public int mRevSearchNum = 0;
}
