/*
 * Holds the navigation id shared by track queries about one navigation, and writes it, along with
 * the inherited device and user ids, into a query string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 轨迹查询参数
 * 
 */
public abstract class DriveTrackBaseQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	
	private static final String S_KEY_NAVI_ID = "ucNavigateId";			//导航id
	private String ucNavigateId;			//导航id
	
	public String getUcNavigateId() {
		return ucNavigateId;
	}

	public void setUcNavigateId(String ucNavigateId) {
		this.ucNavigateId = ucNavigateId;
	}

	/**
	 * Appends each non-empty value as "&key=value" in the order deviceId, userId, ucNavigateId.
	 * With deviceId "d1", an empty userId and ucNavigateId "n9", the result is
	 * "&deviceId=d1&ucNavigateId=n9"; with all three empty it is "".
	 */
	@Override
	protected String getQueryParams() {
		StringBuffer sb = new StringBuffer();
		if (!EmptyUtils.isEmpty(deviceId)) {
			sb.append("&deviceId=" + deviceId);
		}
		if (!EmptyUtils.isEmpty(userId)) {
			sb.append("&userId=" + userId);
		}
		if (!EmptyUtils.isEmpty(ucNavigateId)) {
			sb.append("&ucNavigateId=" + ucNavigateId);
		}
		return sb.toString();
	}

}
