/*
 * Request parameters for creating a tiny URL: a prefix, a content type string, request and
 * response text, and a source URL. It also holds the TinyContentType, which decides whether
 * getQueryParams puts the source URL into the query string. The key constants name the parameters
 * used by tiny URL requests.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class TinyQueryParams extends AbstractUserInfoQueryParams {
	private static final long serialVersionUID = 1L;

	/** 获取短串返回token */
	public static final String S_KEY_TOKEN = "token";

	/** 复原短串请求时使用的短串 */
	public static final String S_KEY_URL = "url";

	/** 短串类型 */
	public static final String S_KEY_TYPE = "type";

	/** 获取短串请求短串 */
	public static final String S_KEY_REUEST = "request";

	/** 获取短串响应短串 */
	public static final String S_KEY_RESPONE = "response";

	/** fromurl */
	public static final String S_KEY_FROM_URL = "fromurl";

	/**
	 * All string fields start as empty strings rather than null.
	 */
	private String tinyUrlPrefix = "";// 短串前缀
	private String type = "";// 短串xml文件内容类型
	private String tinyRequest = "";// 短串请求
	private String response = "";// 短串返回
	private String fromurl = "";// 短串来源(作为查询字符串的url参数)

	/**
	 * Null until set; a null type takes the branch that may add the url parameter.
	 */
	private TinyContentType tinyContentType;

	public TinyContentType getTinyContentType() {
		return tinyContentType;
	}

	public void setTinyContentType(TinyContentType tinyContentType) {
		this.tinyContentType = tinyContentType;
	}

	@Override
	protected String getQueryParams() {
		// Bus, drive, navigation trace and navigation summary content types give an empty string.
		// Every other type, including null, appends "&url=" plus fromurl unless EmptyUtils reports
		// fromurl empty; for example, fromurl "abc" gives "&url=abc".
		StringBuffer ret = new StringBuffer();
		if ((tinyContentType == TinyContentType.BUS) || (tinyContentType == TinyContentType.DRIVE)
				|| (tinyContentType == TinyContentType.NAVITRACE) || (tinyContentType == TinyContentType.NAVSUM)) {
			return ret.toString();
		}
		else {
			if (!EmptyUtils.isEmpty(fromurl)) {
				ret.append("&" + S_KEY_URL + "=" + fromurl);
			}
			return ret.toString();
		}
	}

	/**
	 * 获取短串前缀
	 */
	public String getTinyUrlPreFix() {
		return tinyUrlPrefix;
	}

	/*
	 * 设置短串前缀
	 */
	public void setTinyUrlPrefix(String prefix) {
		this.tinyUrlPrefix = prefix;
	}

	/**
	 * 获取短串类型
	 */
	public String getType() {
		return type;
	}

	/*
	 * 设置短串类型
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 获取短串请求
	 */
	public String getTinyRequest() {
		return tinyRequest;
	}

	/*
	 * 设置短串参数
	 */
	public void setTinyRequest(String request) {
		this.tinyRequest = request;
	}

	/**
	 * 获取短串返回
	 */
	public String getResponse() {
		return response;
	}

	/*
	 * 设置短串返回
	 */
	public void setResponse(String response) {
		this.response = response;
	}

	/**
	 * 获取短串业务原始请求URL
	 */
	public String getFromurl() {
		return fromurl;
	}

	/**
	 * 设置短串来源URL
	 */
	public void setFromurl(String fromurl) {
		this.fromurl = fromurl;
	}
}
