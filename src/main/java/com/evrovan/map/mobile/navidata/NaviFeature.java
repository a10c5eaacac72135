package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * A feature along the route that the engine reports ahead of the car: a camera (type 1), service
 * area (2), toll gate (3), traffic sign (4), admin region (5) or navi point (6). mLeftDistance is
 * the distance from the feature to the end of the route.
 */
public class NaviFeature implements Serializable {

	public int mFeatureType = 0;
	public int mPointIndex = -1;
	public int mLeftDistance = 0;
	public String mName = "";
	/**
	 * The serialized source of the feature, or its index in its feature array.
	 */
	public String mContent = null;
	public NaviGuidance[] mGuidance = null;

	/**
	 * Two reports of one feature are equal: same type, point and distance to the end.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || o.getClass() != getClass()) return false;
		NaviFeature other = (NaviFeature) o;
		return mFeatureType == other.mFeatureType && mPointIndex == other.mPointIndex
				&& mLeftDistance == other.mLeftDistance;
	}

	@Override
	public int hashCode() {
		return (mFeatureType * 31 + mPointIndex) * 31 + mLeftDistance;
	}
}
