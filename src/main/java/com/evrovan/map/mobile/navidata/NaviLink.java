package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * A topology link with its shape.
 */
public class NaviLink implements Serializable {

	public int mDirect = 0;
	public int mLinkID = 0;
	public int mPointNum = 0;
	public int mLength = 0;
	public int mSpeedlimited = 0;
	public NaviRouteJunction[] mShp = null;
}
