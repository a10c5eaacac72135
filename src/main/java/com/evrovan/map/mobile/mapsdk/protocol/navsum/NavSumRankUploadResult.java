/*
 * Adds a map from string keys to Boolean flags to the base status fields, and keeps and returns
 * the same map instance it was given.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import java.util.Map;

public class NavSumRankUploadResult extends NavSumBaseResult {
	private static final long serialVersionUID = 1L;
	private Map<String, Boolean> mResponseDates;

	public Map<String, Boolean> getResponseDates() {
	    return mResponseDates;
	}

	public void setResponseDates(Map<String, Boolean> mResponseDates) {
	    this.mResponseDates = mResponseDates;
	}

}
