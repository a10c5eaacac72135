package com.evrovan.map.android.sogounav.webclient;

import java.io.Serializable;

/** A POI that a web page hands to the app (show on map, go there). */
public class JSPoiInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String mName;
	public String mAddress;
	public String mDataId;
	public String mCPId;
	public String mUid;
	public int mType;
	public String mPhone;
	public double mCoor_X;
	public double mCoor_Y;
}
