/*
 * JSON field names shared by the query parsers: the result code, message, response body and return
 * flag, plus the sgid and token parameter names.
 */
package com.evrovan.map.mobile.mapsdk.protocol;

/**
 * 通用名字Key及值
 *
 */
public class CommonQueryKey {

	public static final String S_KEY_RESULT_CODE = "code";
	public static final String S_KEY_RESULT_RESPONSE= "response";
	public static final String S_KEY_RESULT_MSG= "msg";
	public static final String S_KEY_RESULT_RET = "ret";
	public static final String S_KEY_PARAM_SGID = "sgid";
	public static final String S_KEY_PARAM_TOKEN = "token";
}
