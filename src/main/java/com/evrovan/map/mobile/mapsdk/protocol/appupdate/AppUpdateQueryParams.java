/*
 * Builds the parameter string for the update check: an optional app id, whether to check the app
 * itself and the recommendations, and a business filter.
 */
package com.evrovan.map.mobile.mapsdk.protocol.appupdate;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class AppUpdateQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;
	
	private static final String S_KEY_APPID = "appid";
	private static final String S_KEY_APP = "app";
	private static final String S_KEY_RECOMMEND = "recommend";
	private static final String S_KEY_BSNSFILTER = "bsnsFilter";
	
	private String mAppId="";
	private boolean mCheckApp = true;
	private boolean mCheckRecommend = true;
	private String mBsnsFilter = "1";
	
	@Override
	protected String getQueryParams() {
		// Unlike the other params classes here, this string starts with &; with the defaults the
		// result is &app=1&recommend=1&bsnsFilter=1, and an app id of 42 adds &appid=42 in front.
		StringBuffer buffer = new StringBuffer();
		// An app id that EmptyUtils counts as empty, such as the default empty string, is left out
		// instead of being sent.
		if(!EmptyUtils.isEmpty(mAppId)) buffer.append("&"+S_KEY_APPID+"="+mAppId);
		buffer.append("&"+S_KEY_APP+"="+(mCheckApp?1:0));
		buffer.append("&"+S_KEY_RECOMMEND+"="+(mCheckRecommend?1:0));
		buffer.append("&"+S_KEY_BSNSFILTER+"="+mBsnsFilter);
		return buffer.toString();
	}
	
	public boolean isCheckRecommend() {
		return mCheckRecommend;
	}
	
	public void setCheckRecommend(boolean checkRecommend) {
		this.mCheckRecommend = checkRecommend;
	}
	
	public String getAppId() {
		return mAppId;
	}
	
	public void setAppId(String appId) {
		this.mAppId = appId;
	}
	
	public String getBsnsFilter() {
		return mBsnsFilter;
	}
	
	public void setBsnsFilter(String bsnsFilter) {
		this.mBsnsFilter = bsnsFilter;
	}
}
