/*
 * Builds the coordinate-matching query for a shared route from a share id, a token and a
 * server-side id, all set through setters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 地图分享-坐标匹配查询参数
 */

public class RouteMatchQueryParams extends AbstractQueryParams{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 路径分享服务器请求标识
	 */
	private static final String S_KEY_SGID = "sgid";
	/**
	 * 路径分享服务器请求标识
	 */
	private static final String S_KEY_TOKEN = "token";
	/**
	 * 路径分享服务器请求标识
	 */
	private static final String S_KEY_BMID = "bmid";
	
	/**
	 * 路径分享服务器请求标识
	 */
	private String mToken;
	/**
	 *路径分享服务器分享标识
	 */
	private String mSgId;
	/**
	 * 路径分享服务器端标识
	 */
	private String mCloundId;
	
	public String getmToken() {
		return mToken;
	}
	public void setToken(String token) {
		this.mToken = token;
	}

	public String getCloundId() {
		return mCloundId;
	}
	public void setCloundId(String cloundId) {
		this.mCloundId = cloundId;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer sb=new StringBuffer();
		// A non-empty share id takes precedence and suppresses the token; otherwise token is
		// written even when unset, which string concatenation renders as null.
		if(!EmptyUtils.isEmpty(mSgId)) {
			sb.append("&"+S_KEY_SGID+"="+ mSgId);
		} else {
			sb.append("&"+S_KEY_TOKEN+"="+ mToken);
		}
		// bmid is appended in both branches, also as null when setCloundId was never called.
		sb.append("&"+S_KEY_BMID+"="+ mCloundId);
		return sb.toString();
	}
	public String getSgId() {
		return mSgId;
	}
	public void setSgId(String sgId) {
		this.mSgId = sgId;
	}
	
	
}
