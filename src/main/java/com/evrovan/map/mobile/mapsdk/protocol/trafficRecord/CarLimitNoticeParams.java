/*
 * Builds the query string for a car limit notice request from a city, a licence plate, the current
 * position, a time and the caller's device and user ids. Each optional value is written as an
 * "&key=value" pair only when it is set, and the city and plate go through DataIdUtils.encode
 * first. The device and user id pairs are written on every call. Keys use underscore names such as
 * "device_id" and "license_plate".
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;

public class CarLimitNoticeParams extends AbstractQueryParams {
	private static final String S_KEY_CITY = "city";
	private static final String S_KEY_LICENSE_PLATE = "license_plate";
	private static final String S_KEY_DEVICE_ID = "device_id";
    private static final String S_KEY_USER_ID = "user_id";
    private static final String S_KEY_NOW = "now";
    private static final String S_KEY_LOC_X = "x";
    private static final String S_KEY_LOC_Y = "y";
    
	private String mCity;
	private String mLicensePlate;
	private Coordinate mCurPosition;
	private long mCurrentTime;
	private String mDeviceId;
    private String mUserId;
	
	@Override
	protected String getQueryParams() {
		StringBuffer ret = new StringBuffer();
		if (mCity != null) {
			ret.append("&" + S_KEY_CITY + "=" + DataIdUtils.encode(mCity));
		}
		// Both coordinates come from the one Coordinate object. With no position set, neither x
		// nor y is sent.
		if (mCurPosition != null) {
			ret.append("&" + S_KEY_LOC_X + "=" + mCurPosition.getX());
			ret.append("&" + S_KEY_LOC_Y + "=" + mCurPosition.getY());
		}
		if (mLicensePlate != null) {
			ret.append("&" + S_KEY_LICENSE_PLATE + "=" + DataIdUtils.encode(mLicensePlate));
		}
		// A time of 0 counts as unset and is left out, so setCurrentTime(0) produces no "now" pair
		// at all.
		if (mCurrentTime != 0) {
			ret.append("&" + S_KEY_NOW + "=" + mCurrentTime);
		}
		
		// Unlike the keys above, these two pairs are appended unconditionally, at the end of the
		// string.
		ret.append("&" + S_KEY_DEVICE_ID + "=" + mDeviceId);
        ret.append("&" + S_KEY_USER_ID + "=" + mUserId);
		
        return ret.toString();
	}

	public Coordinate getCurPosition() {
		return mCurPosition;
	}

	public void setCurPosition(Coordinate curPosition) {
		mCurPosition = curPosition;
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		mCity = city;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public void setDeviceId(String deviceId) {
		mDeviceId = deviceId;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		mUserId = userId;
	}
	
	public String getLicensePlate() {
		return mLicensePlate;
	}

	public void setLicensePlate(String licensePlate) {
		mLicensePlate = licensePlate;
	}

	public long getCurrentTime() {
		return mCurrentTime;
	}

	public void setCurrentTime(long currentTime) {
		mCurrentTime = currentTime;
	}
}
