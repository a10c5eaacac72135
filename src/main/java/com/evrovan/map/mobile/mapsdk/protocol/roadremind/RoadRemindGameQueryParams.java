/*
 * Builds the query string for a road reminder game request from the inherited deviceId and userId
 * plus a random rand value, and adds no validation of its own.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RoadRemindGameQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	
	public static final String S_KEY_RAND = "rand";

	@Override
	protected String getQueryParams() {
		StringBuffer queryParams = new StringBuffer();
		// Unlike the change params, empty strings are skipped here as well as null ones.
		if (!EmptyUtils.isEmpty(deviceId)) {
			queryParams.append("&deviceId="+deviceId);
		}
		if (!EmptyUtils.isEmpty(userId)) {
			queryParams.append("&userId="+userId);
		}
		// rand is a double in [0, 10000) that is drawn anew on each call, such as
		// "&rand=1234.5678", so two query strings built from the same params differ.
		queryParams.append("&"+S_KEY_RAND+"="+String.valueOf(Math.random()*10000));
		return queryParams.toString();
	}

	@Override
	public RoadRemindGameQueryParams clone() {
		return (RoadRemindGameQueryParams) super.clone();
	}

}
