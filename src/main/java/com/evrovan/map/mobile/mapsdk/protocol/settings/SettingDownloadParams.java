/*
 * Request parameters for downloading settings: a device id and the settings version. They are
 * checked by checkParamsValid and sent by SettingDownloadQuery as POST form fields rather than in
 * the URL query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.settings;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * 设置项下载入参定义.
 */
public class SettingDownloadParams extends AbstractUserInfoQueryParams {
	public static final String S_KEY_VERSION = "version";//1.版本号
	private static final long serialVersionUID = 1L;
	private long mVersion; //版本号
	
	/**
	 * No URL query text is built; sendRequest in SettingDownloadQuery posts the values in the
	 * request body.
	 */
	protected String getQueryParams(){
		return "";
	}
	
	protected boolean checkParamsValid(){
		unNullCheck(this.deviceId, "deviceId");
		unNullCheck(this.mVersion, S_KEY_VERSION);
		return true;
	}

	
	public long getVersion() {
		return mVersion;
	}

	public void setVersion(long mVersion) {
		this.mVersion = mVersion;
	}
	public AbstractQueryParams clone(){
		SettingDownloadParams ret = (SettingDownloadParams)super.clone();
		return ret;
	}
	
	protected String makeUrl(String url){
		return super.makeUrl(url);
	}
	
}
