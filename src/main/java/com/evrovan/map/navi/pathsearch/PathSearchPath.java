package com.evrovan.map.navi.pathsearch;

/**
 * One path found by the offline search, link by link.
 */
public class PathSearchPath {

	public PathSearchLink[] mLinks = null;
	/**
	 * the numbers of the cities the path passes
	 */
	public int[] mPassCityNo = null;
}
