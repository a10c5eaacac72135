/*
 * Holds the short link for TinyParseQueryImpl. It adds nothing to the query string, and validation
 * requires only that the link is non-null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 短Url解析查询参数
 *
 */

public final class TinyParseQueryParams extends AbstractQueryParams {
	
	private static final long serialVersionUID = 1L;
	
	private String mTinyUrl;
	
	public void setTinyUrl(String tinyUrl) {
		mTinyUrl = tinyUrl;
	}
	
	public String getTinyUrl() {
		return mTinyUrl;
	}

	@Override
	protected String getQueryParams() {
		return "";
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(mTinyUrl, "TinyUrl");
		
		return true;
	}
}
