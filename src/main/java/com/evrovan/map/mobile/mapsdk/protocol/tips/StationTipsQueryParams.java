/*
 * Builds the query-string fragment for a station tips lookup from a keyword and an optional city,
 * on top of the shared query-parameter base. Validation requires only the keyword, and the
 * fragment carries no signature. Cloning copies the parent's fields shallowly, then deep-copies
 * the sign data when present.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tips;

import com.evrovan.map.mobile.mapsdk.data.SignServiceData;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.net.URLEncoder;

/**
 * 提示查询参数
 */
public final class StationTipsQueryParams extends AbstractQueryParams {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 1L;
	
	private static final String S_KEY_KEY = "key";
	private static final String S_KEY_CITY = "city";
	
	private static final String S_KEY_SIGN = "sign";
	
	/**
	 * 关键字
	 */
	private String mKeyword;

	/**
	 * 城市
	 */
	private String mCity;

	/**
	 * 签名信息
	 */
	private SignServiceData mSign;
	
	/**
	 * 检查请求参数合法性
	 * @return 是否合法：true合法，false不合法
	 */
	protected boolean checkParamsValid() {
		// 检查参数中不可为空的项目
		unNullCheck(mKeyword, "Keyword");
		
		return true;
	}

	protected String getQueryParams(){
		StringBuffer url = new StringBuffer();
		
		// Each pair is prefixed with "&", so the fragment begins "&key=..." and is meant to be
		// appended after other parameters; the keyword is URL-encoded, e.g. "a b" becomes "a+b".
		url.append("&" + S_KEY_KEY + "=" + URLEncoder.encode(mKeyword));
				
		// A null or empty city is left out rather than sent as "city=".
		if(!EmptyUtils.isEmpty(mCity)){
			url.append("&" + S_KEY_CITY + "=" + URLEncoder.encode(mCity));
		}
		return url.toString();
	}
	
	/**
	 * 克隆
	 * @return 提示查询参数
	 */
	public StationTipsQueryParams clone() {
		// 克隆浅拷贝
		StationTipsQueryParams obj = (StationTipsQueryParams)super.clone();
		
		// 深拷贝
		if(mSign != null) obj.mSign = mSign.clone();
		
		return obj;
	}
	
	/**
	 * 获取关键字
	 * @return 关键字
	 */
	public String getKeyword() {
		return mKeyword;
	}

	/**
	 * 设置关键字
	 * @param keyword
	 *            关键字
	 */
	public void setKeyword(String keyword) {
		this.mKeyword = keyword;
	}

	/**
	 * 获取城市
	 * @return 城市
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * 设置城市
	 * @param city
	 *            城市
	 */
	public void setCity(String city) {
		this.mCity = city;
	}
}
