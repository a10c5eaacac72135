package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * Where a new route branches off the current one, with the guidance to speak there.
 */
public class NaviBranchPoint implements Serializable {

	public int mPointIndex = -1;
	public int mDistToEnd = 0;
	public NaviGuidance[] mGuidance = null;
}
