/*
 * Tiny URL creation result that adds a plain url string to the base prefix, key and URL fields; it
 * is null only when the base fields and url are all empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 短串结果类
 * 
 */
public class TinyUrlForNoRestoreResult extends TinyUrlResultBase{
	private String url = "";

	public String getUrl() {
		return url;
	}

	void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	public boolean isNull() {
		return super.isNull()&&(EmptyUtils.isEmpty(url));
	}
}
