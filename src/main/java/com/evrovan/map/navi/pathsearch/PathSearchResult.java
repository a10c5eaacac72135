package com.evrovan.map.navi.pathsearch;

/**
 * What the offline path search finds: the paths and the request they answer.
 */
public class PathSearchResult {

	/**
	 * 0 when the search succeeded
	 */
	public int reponseCode = 0;
	public PathSearchPath[] mPaths = null;
	public PathRequest mRequest = null;
	public PathSearchStaticInfo mSearchStaticInfo = null;
}
