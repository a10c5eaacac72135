package com.evrovan.map.mobile.navidata;

/**
 * An electronic eye on the route, feature type 1.
 */
public class CameraFeature extends NaviFeature {

	public int mCameraType = 0;
	public int mSpeedLimited = 0;
	/**
	 * The time windows in which the camera works; null when it always works.
	 */
	public CameraTime[] times = null;
}
