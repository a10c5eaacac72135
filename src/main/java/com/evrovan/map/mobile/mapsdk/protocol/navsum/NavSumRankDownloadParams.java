/*
 * Builds the query-string fragment for a rank download from the inherited deviceId and userId and
 * its own ucNavigateId. A value is added only when EmptyUtils does not report it as empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class NavSumRankDownloadParams extends AbstractUserInfoQueryParams {
	private static final long serialVersionUID = 1L;
	private String ucNavigateId;
	public final static String DATAS = "datas";
	public String getUcNavigateId() {
		return ucNavigateId;
	}

	public void setUcNavigateId(String ucNavigateId) {
		this.ucNavigateId = ucNavigateId;
	}

	@Override
	protected String getQueryParams() {
		// Every pair starts with "&". For example, deviceId "d1", an empty userId and ucNavigateId
		// "n9" give "&deviceId=d1&ucNavigateId=n9", and all three empty give "".
		StringBuffer sb = new StringBuffer();
		if (!EmptyUtils.isEmpty(deviceId)) {
			sb.append("&deviceId=").append(deviceId);
		}
		if (!EmptyUtils.isEmpty(userId)) {
			sb.append("&userId=").append(userId);
		}
		if (!EmptyUtils.isEmpty(ucNavigateId)) {
			sb.append("&ucNavigateId=").append(ucNavigateId);
		}
		return sb.toString();
	}

}
