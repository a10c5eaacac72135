/*
 * Represents one location in a path request. It pairs an Android Location created with the GPS
 * provider with a search range, a map-match ID and a block-link direction, each defaulting to -1,
 * plus via and block flags. clone gives the copy its own Location, so changes to one do not affect
 * the other. equals compares the numeric fields and the Location, but not the two flags.
 */
package com.evrovan.map.navi.pathsearch;

import android.location.Location;
import android.location.LocationManager;

/**
 * 此类不用混淆，用于JNI
 *  路径请求位置
 * 
 */
public class PathRequestLocation implements Cloneable {
	public float    mSearchRange		= (float)-1.0;	//搜索范围
	public int		mMapMatchNavID 		= -1;//地图匹配ID
	public Location mLocation   	   = new Location(LocationManager.GPS_PROVIDER);
	public int nBlockLindDirect = -1;
	public boolean isVia = false;
	public boolean isBlock = false;
	
	public PathRequestLocation(){
		super();
	}
	
	public PathRequestLocation(double dLongitude, double dLatitude, float dAccuracy, float dBearing) {
		// Replaces the default Location made by the field initialiser with a new one holding the
		// given coordinates, accuracy and bearing.
		this.mLocation = new Location(LocationManager.GPS_PROVIDER);
		this.mLocation.setLongitude(dLongitude);
		this.mLocation.setLatitude(dLatitude);
		this.mLocation.setAccuracy(dAccuracy);
		this.mLocation.setBearing(dBearing);
	}

	@Override
	public Object clone() {
		try {
			// super.clone already copies every field, including isVia and isBlock; the copy
			// constructor then makes sure the two objects do not share one Location.
			PathRequestLocation clone = (PathRequestLocation) super.clone();
			clone.mSearchRange  = mSearchRange;
			clone.mMapMatchNavID= mMapMatchNavID;
			clone.nBlockLindDirect = nBlockLindDirect;
			clone.mLocation     = new Location(this.mLocation);
			return clone;
		} catch (CloneNotSupportedException e) {
			System.out.println("Cloning not allowed.");
			return this;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Returns false for null or for any other type before casting.
		if (!(o instanceof PathRequestLocation)) {
			return false;
		}
		PathRequestLocation location = (PathRequestLocation) o;
		return location.mSearchRange == mSearchRange && location.mMapMatchNavID == mMapMatchNavID && location.nBlockLindDirect == nBlockLindDirect &&location.mLocation.equals(mLocation);
	}
}
