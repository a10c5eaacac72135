/*
 * Tiny URL creation result that adds a token, a type and an image URL to the base fields, each
 * starting as an empty string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 短串结果类
 * 
 */
public class TinyUrlForRestoreResult extends TinyUrlResultBase{
	private String token = "";
	private String type = "";
	private String imgURL = "";

	public String getToken() {
		return token;
	}

	void setToken(String token) {
		this.token = token;
	}

	public String getType() {
		return type;
	}

	void setType(String type) {
		this.type = type;
	}

	public String getImgURL() {
		return imgURL;
	}

	void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}
	
	@Override
	public boolean isNull() {
		// Null only when the base fields are empty and the token, image URL and type are empty
		// too.
		return super.isNull()&&(EmptyUtils.isEmpty(token) && EmptyUtils.isEmpty(imgURL) && EmptyUtils.isEmpty(type));
	}
}
