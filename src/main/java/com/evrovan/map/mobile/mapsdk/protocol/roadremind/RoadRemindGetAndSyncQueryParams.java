/*
 * Holds the request type for fetching or syncing road reminders, requires it together with
 * deviceId, and appends it after the inherited user parameters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class RoadRemindGetAndSyncQueryParams extends AbstractUserInfoQueryParams{

	private static final long serialVersionUID = 1L;
	
	private static final String S_KEY_REQUEST_TYPE = "requestType";
	private String mRequestType;

	@Override
	public AbstractQueryParams clone() {
		return (RoadRemindGetAndSyncQueryParams) super.clone();
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		unNullCheck(mRequestType, S_KEY_REQUEST_TYPE);
		return true;
	}

	@Override
	protected String getQueryParams() {
		// The inherited user fragment comes first, then "&requestType=" and the value: for
		// fragment F and type 1, the result is F followed by "&requestType=1". A null type appends
		// the text "null".
		String result = super.getQueryUserParams();
		StringBuffer resultSb = new StringBuffer();
		resultSb.append(result);
		resultSb.append("&"+S_KEY_REQUEST_TYPE+"="+mRequestType);
		return resultSb.toString();
	}

	public String getRequestType() {
		return mRequestType;
	}

	public void setRequestType(String requestType) {
		this.mRequestType = requestType;
	}	
}
