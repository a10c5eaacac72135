/*
 * Builds the query string for the ad request from the inherited user id, a city and a list of
 * placement spots, adding each optional part only when it has a value.
 */
package com.evrovan.map.mobile.mapsdk.protocol.ad;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class ADQueryParams extends AbstractUserInfoQueryParams {
	
	final static String S_KEY_CITY 	= "city";
	final static String S_KEY_SPOT  = "spot";
	
	private String mCity;
	private int[] mSpot;
	
	@Override
	protected String getQueryParams() {
		// Starts with the current time in milliseconds; with userId u1, no city and spots {1, 3},
		// the result is t=<millis>&userId=u1&spot=1,3.
		StringBuffer queryParams = new StringBuffer("t="
				+ System.currentTimeMillis());
		if (EmptyUtils.isNotEmpty(userId)) {
			queryParams.append("&userId=" + userId);
		}
		if (EmptyUtils.isNotEmpty(mCity)) {
			queryParams.append("&city=" + DataIdUtils.encode(mCity));
		}
		// Both a null array and the empty array left by calling setSpot() with no arguments skip
		// the spot parameter entirely.
		if (mSpot != null && mSpot.length > 0) {
			StringBuffer spotStr = new StringBuffer();
			for (int i = 0; i < mSpot.length; ++i) {
				if (spotStr.length() > 0) {
					spotStr.append(",");
				}
				spotStr.append(mSpot[i]);
			}
			queryParams.append("&" + S_KEY_SPOT + "=" + spotStr);
		}
		return queryParams.toString();
	}
	
	public int[] getSpot() {
		return mSpot;
	}
	public void setSpot(int... spot) {
		this.mSpot = spot;
	}
	
	public String getCity() {
		return mCity;
	}
	public void setCity(String city) {
		this.mCity = city;
	}
}
