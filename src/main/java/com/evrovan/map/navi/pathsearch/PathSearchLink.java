package com.evrovan.map.navi.pathsearch;

/**
 * One link of a searched path, with the number of the city it lies in.
 */
public class PathSearchLink {

	public int mCityNo = 0;
}
