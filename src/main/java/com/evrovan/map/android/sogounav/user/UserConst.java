/*
 * Keeps the user service endpoint URLs. Each one is a fixed /secure path appended to a shared base
 * URL that starts out empty.
 */
package com.evrovan.map.android.sogounav.user;

public final class UserConst {
	public enum ThirdPart {
        qq, renren, sina
    };

	private static String baseUrl = "";

	// 预注册请求接口
	private static String regRequestUrl = baseUrl + "/secure/reg_request";

	// 注册确认接口
	private static String regConfirmUrl = baseUrl + "/secure/reg_confirm";

	// 登录接口
	private static String loginUrl = baseUrl + "/secure/login";

	// 登出接口
	private static String logoutUrl = baseUrl + "/secure/logout";

	// 验证第三方帐号接口
	public static String oauth2Url = baseUrl + "/secure/oauth2";

	/**
	 * The static initializers ran once with the empty base, so every endpoint is rebuilt from the
	 * new base. For a base of api, the login URL becomes api/secure/login.
	 */
	public static final void setBaseUrl(String baseUrl) {
		UserConst.baseUrl = baseUrl;
		regRequestUrl = UserConst.baseUrl + "/secure/reg_request";
		regConfirmUrl = UserConst.baseUrl + "/secure/reg_confirm";
		loginUrl = UserConst.baseUrl + "/secure/login";
		logoutUrl = UserConst.baseUrl + "/secure/logout";
		oauth2Url = UserConst.baseUrl + "/secure/oauth2";
	}

	public static String getLogoutUrl() {
		return logoutUrl;
	}

	public static String getLoginUrl() {
		return loginUrl;
	}

	public static String getRegRequestUrl() {
		return regRequestUrl;
	}

	public static String getRegConfirmUrl() {
		return regConfirmUrl;
	}
}
