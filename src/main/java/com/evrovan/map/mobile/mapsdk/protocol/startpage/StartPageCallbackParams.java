/*
 * Request parameters for a start-page callback that carry an app key but add nothing to the
 * request itself. They always report themselves valid, contribute an empty query string and pass
 * the URL through unchanged.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startpage;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class StartPageCallbackParams extends AbstractQueryParams{
	
	private static final long serialVersionUID = 1L;
	public static final String S_APP_KEY = "app";
	
	/**
	 * 扩展使用
	 */
	private List<BasicNameValuePair> mBasicparams;
	
	private String mAppKey;
	
	@Override
	public AbstractQueryParams clone() {
		// The base clone is declared to return AbstractQueryParams, so the cast only checks that
		// the copy is still this type.
		return (StartPageCallbackParams) super.clone();
	}

	public List<BasicNameValuePair> getBasicparams() {
		return mBasicparams;
	}

	@Override
	protected boolean checkParamsValid() {
		return true;
	}
	
	public String getAppKey() {
		return mAppKey;
	}

	public void setAppKey(String appKey) {
		this.mAppKey = appKey;
	}

	@Override
	protected String getQueryParams() {
		return "";
	}
	
	@Override
	protected String makeUrl(String url){
		// Returns the given URL as it is, since these parameters add no query of their own.
		return url;
	}

}
