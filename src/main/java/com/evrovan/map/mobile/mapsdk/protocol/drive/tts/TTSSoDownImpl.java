/*
 * Fetches the offline voice update info with a GET and maps the "response" object of the JSON
 * reply onto a TTSSoDownResult.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.tts;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线语音动态信息更新   
 */
public class TTSSoDownImpl extends AbstractQuery<TTSSoDownResult> {
	
	/**
     * 构造函数
     * 传递查询url地址
     * 
     * @parameter  query 查询URI
     */	
	public TTSSoDownImpl(String query) {
		super(query);
	}
	
	/**
     * 查询实现函数
     * 
     * @parameter AbstractQueryParams  查询参数  
     * @parameter query  查询URL
     */	
	@Override
	protected TTSSoDownResult doQuery(AbstractQueryParams requestData, String query) throws HttpException, ParseException {
		// Any other params type returns null before the request is sent.
		if (!(requestData instanceof TTSSoDownParams)) {
			return null;
		}
		
		SogouMapLog.v("Query", "TTSSoDownImpl url:" + query);
		 
		String ret = mNetUtil.httpGet(query);
		SogouMapLog.v("Query", "TTSSoDownImpl ret:" + ret);

		// Any parse exception, including one from a non-JSON body, is rethrown as ParseException.
		try {
			return parseResult(ret);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	/**
	 * Returns null when the reply has no "response" object. Otherwise status, url and size are
	 * copied as strings, and optString reads absent keys as empty strings.
	 */
	private TTSSoDownResult parseResult(String ret) throws JSONException {
		JSONObject json = new JSONObject(ret);
		
		TTSSoDownResult result = new TTSSoDownResult();
		JSONObject re = json.optJSONObject("response");

		if (re != null) {
			result.setUpdateStatus(re.optString("status"));
			re.optString("version");
			result.setUrl(re.optString("url"));
			result.setSize(re.optString("size"));
		} else {
			return null;
		}
		return result;
	}
}
