/*
 * Holds an app id and app key pair with plain accessors.
 */
package com.evrovan.map.mobile.mapsdk.data;

import java.io.Serializable;

public class SignServiceData implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private String mAppId;
	private String mAppKey;
		
	public SignServiceData clone() {
		try {
			// A shallow copy is enough because both fields are immutable Strings; on failure the
			// original is returned.
			SignServiceData object = (SignServiceData) super.clone();
			return object;
		} catch(CloneNotSupportedException e) {
			return this;
		}
	}

	public String getAppId() {
		return mAppId;
	}

	public void setAppId(String appId) {
		this.mAppId = appId;
	}

	public String getAppKey() {
		return mAppKey;
	}

	public void setAppKey(String appKey) {
		this.mAppKey = appKey;
	}
	
}
