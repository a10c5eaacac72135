/*
 * Base for tiny URL creation results, holding a prefix, a key, the full tiny URL and a content
 * type, with package-private setters and public getters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 短串结果基类
 * 
 */
public class TinyUrlResultBase extends AbstractBaseObject{
	protected String tinyUrlPrefix = "";
	protected String tinyUrlKey = "";
	protected String tinyUrl = "";
	protected TinyContentType tinyContentType;

	public String getTinyUrlPrefix() {
		return tinyUrlPrefix;
	}

	void setTinyUrlPrefix(String tinyUrlPrefix) {
		this.tinyUrlPrefix = tinyUrlPrefix;
	}

	public String getTinyUrl() {
		// When both prefix and key are non-empty, the full URL is rebuilt as prefix + key and
		// written back into tinyUrl, overriding any value from setTinyUrl; for example, prefix
		// "p/" and key "k1" give "p/k1". Otherwise the stored tinyUrl is returned unchanged.
		if(!EmptyUtils.isEmpty(tinyUrlPrefix)&&!EmptyUtils.isEmpty(tinyUrlKey)){
			tinyUrl = tinyUrlPrefix + tinyUrlKey;
		}
		return tinyUrl;
	}

	void setTinyUrl(String tinyUrl) {
		this.tinyUrl = tinyUrl;
	}

	public String getTinyUrlKey() {
		return tinyUrlKey;
	}

	void setTinyUrlKey(String tinyUrlKey) {
		this.tinyUrlKey = tinyUrlKey;
	}
	
	public TinyContentType getTinyContentType() {
		return tinyContentType;
	}
	void setTinyContentType(TinyContentType tinyContentType) {
		this.tinyContentType = tinyContentType;
	}
	
	@Override
	public boolean isNull() {
		// Null only when the key, the prefix and the stored tinyUrl are all empty; the content
		// type is not checked.
		return (EmptyUtils.isEmpty(tinyUrlKey) && EmptyUtils.isEmpty(tinyUrlPrefix) && EmptyUtils.isEmpty(tinyUrl));
	}
}
