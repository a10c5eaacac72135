/*
 * Request parameters for uploading a device's settings string. SettingUploadQuery reads them and
 * posts them as form fields, so no URL query text is built.
 */
package com.evrovan.map.mobile.mapsdk.protocol.settings;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * 设置项上传入参定义.
 */
public class SettingUploadParams extends AbstractUserInfoQueryParams {
	private static final long serialVersionUID = 1L;
	public static final String S_KEY_SETTINGS = "settings";//设置项
	private String mSettings; //设置项
	
	protected String getQueryParams(){
		return "";
	}
	
	/**
	 * Checks deviceId and settings through unNullCheck and returns true whenever both calls
	 * complete.
	 */
	protected boolean checkParamsValid(){
		unNullCheck(this.deviceId, "deviceId");
		unNullCheck(this.mSettings, S_KEY_SETTINGS);
		return true;
	}
	public String getSettings() {
		return mSettings;
	}
	public void setSettings(String settings) {
		this.mSettings = settings;
	}
	
	protected String makeUrl(String url){
		return super.makeUrl(url);
	}
	
}
