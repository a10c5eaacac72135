/*
 * Parameters for checking whether a map style file needs updating, sent as query-string pairs.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mapstyle;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 检查更新地图样式协议请求类。
 */
public final class CheckMapStyleFileParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	/**
	 * 地图业务代码
	 */
	private String appCode = "1";

	/**
	 * 地图版本
	 */
	private String appVersion;

	/**
	 * 主题代码
	 */
	private String themeCode;

	/**
	 * 主题版本
	 */
	private String themeVersion;

	/**
	 * 操作系统
	 */
	private String appOS = "1";

	@Override
	protected boolean checkParamsValid() {
		// appCode and appOS start as "1", so appVersion is the field a caller must supply for
		// these checks.
		unNullCheck(appCode, "appCode");
		unNullCheck(appVersion, "appVersion");
		return true;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer sb = new StringBuffer();
		// appCode, appVersion and appOS are always appended; a null among them is written by
		// string concatenation as the text "null".
		sb.append("&appCode=" + appCode);
		sb.append("&appVersion=" + appVersion);
		sb.append("&appOS=" + appOS);
		// themeVersion is only looked at inside the themeCode branch, so a version without a theme
		// code is never sent. Example: appVersion "2.0", the default codes and a theme code the
		// check rejects give "&appCode=1&appVersion=2.0&appOS=1".
		if (EmptyUtils.isNotEmpty(themeCode)) {
			sb.append("&themeCode=" + themeCode);
			if (EmptyUtils.isNotEmpty(themeVersion)) {
				sb.append("&themeVersion=" + themeVersion);
			}
		}
		return sb.toString();
	}

	@Override
	public CheckMapStyleFileParams clone() {
		return (CheckMapStyleFileParams) super.clone();
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getThemeCode() {
		return themeCode;
	}

	public void setThemeCode(String themeCode) {
		this.themeCode = themeCode;
	}

	public String getThemeVersion() {
		return themeVersion;
	}

	public void setThemeVersion(String themeVersion) {
		this.themeVersion = themeVersion;
	}

	public String getAppOS() {
		return appOS;
	}

	public void setAppOS(String appOS) {
		this.appOS = appOS;
	}
}
