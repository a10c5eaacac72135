/*
 * Holds the single info value for a log replay request, requires it during validation, and renders
 * it as the fragment "&info=<value>".
 */
package com.evrovan.map.mobile.mapsdk.protocol.replay;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class LogReplayQueryParams extends AbstractQueryParams{
	private static final long serialVersionUID = 1L;
	private static final String KEY_ID = "info";
	private String mInfo;
	
	public String getInfo() {
		return mInfo;
	}

	public void setInfo(String info) {
		this.mInfo = info;
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(mInfo, KEY_ID);
		return true;
	}

	@Override
	protected String getQueryParams() {
		// If info is unset, the result is an empty string, not a bare key.
		StringBuffer queryParams = new StringBuffer();
		if(mInfo != null) {
			queryParams.append("&info=" + mInfo);
		}
		return queryParams.toString();
	}
}
