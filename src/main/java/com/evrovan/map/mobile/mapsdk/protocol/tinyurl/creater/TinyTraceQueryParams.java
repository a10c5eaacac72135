/*
 * Extends the tiny URL creation parameters with a navigation id, kept alongside the
 * S_KEY_UCNAVIGATEID key name; the id starts as null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

/**
 * 短串查询参数
 * 
 */
public class TinyTraceQueryParams extends TinyQueryParams {
	private static final long serialVersionUID = 1L;
	/**
	 * 导航ID
	 */
	public static final String S_KEY_UCNAVIGATEID = "ucNavigateId";
	private String mUcNavigateId;

	/**
	 * 获取导航ID
	 */
	public String getUcNavigateId() {
		return mUcNavigateId;
	}

	/**
	 * 设置导航ID
	 */
	public void setUcNavigateId(String ucNavigateId) {
		mUcNavigateId = ucNavigateId;
	}
}
