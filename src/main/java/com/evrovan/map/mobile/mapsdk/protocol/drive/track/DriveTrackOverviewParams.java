/*
 * Parameters for the track overview query: the inherited device and user ids, sent as a query
 * string, with deviceId as the only required field.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 轨迹汇总查询参数
 * 
 */
public class DriveTrackOverviewParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Emits "&deviceId=..." and then "&userId=..." for whichever is non-empty, and gives "" when
	 * both are empty.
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
		return sb.toString();
	}
	
	@Override
	public DriveTrackOverviewParams clone() {
		DriveTrackOverviewParams dup = null;
		dup = (DriveTrackOverviewParams) super.clone();
		return dup;
	}
	
	@Override
	protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		return true;
	}
}
