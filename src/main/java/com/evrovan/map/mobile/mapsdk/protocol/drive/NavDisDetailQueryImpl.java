/*
 * Fetches driving-distance detail records over HTTP GET as JSON text and parses them into a
 * NavDisDetailQueryResult. Each record holds a date, a distance and a time, and the result also
 * carries a has-more flag. A non-zero server code becomes an error status with the code and
 * message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航里程明细数据服务
 */
public class NavDisDetailQueryImpl extends AbstractQuery<NavDisDetailQueryResult> {

	/**
	 * The server URL is passed through unchanged.
	 */
	public NavDisDetailQueryImpl(String naviDisDetailServerUrl) {
		super(naviDisDetailServerUrl);
	}

	@Override
	protected NavDisDetailQueryResult doQuery(AbstractQueryParams queryParams, String url) 
			throws HttpException, ParseException {
		SogouMapLog.v("Query", "NavDisDetailQuery url:" + url);

		String ret = mNetUtil.httpGet(url);
		SogouMapLog.v("Query", "NavDisDetailQuery ret:" + ret);
		
		// A reply that is not valid JSON, or that lacks an integer "code", raises JSONException,
		// which is rethrown as ParseException.
		try {
			return parseResult(ret);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	private static String S_KEY_HASMORE = "hasmore";
	private static String S_KEY_DATAS = "datas";
	private static String S_KEY_DATE = "date";
	private static String S_KEY_DISTANCE = "distance";
	private static String S_KEY_TIME = "time";
	
	/**
	 * Example:
	 * {"code":0,"response":{"datas":[{"date":1,"distance":500,"time":60}],"hasmore":true}} gives
	 * status 0, one item (1, 500, 60) and hasmore true. {"code":5,"msg":"x"} gives status 1, error
	 * code 5 and message "x".
	 */
	private NavDisDetailQueryResult parseResult(String ret) throws JSONException {
		JSONObject root = new JSONObject(ret);
		int code = root.getInt("code");

		NavDisDetailQueryResult result=new NavDisDetailQueryResult();
		if (code == 0) {
			//服务请求成功
			result.setmQueryStatus(0);
			JSONObject responseObj = root.optJSONObject("response");
			// A missing "response" object leaves the list unset and hasmore at the result's
			// default, but the status stays 0.
			if (responseObj != null) {
				JSONArray datasArray = responseObj.optJSONArray(S_KEY_DATAS);
				// A missing or empty "datas" array leaves the item list unset rather than set to
				// an empty list.
				if(datasArray != null && datasArray.length() > 0){
					ArrayList<NavDisDetailItemInfo> list=new ArrayList<NavDisDetailItemInfo>();
					for(int i = 0 ; i < datasArray.length() ; i++){
						JSONObject itemJO = datasArray.optJSONObject(i);
						// Array entries that are not JSON objects are skipped. Missing date,
						// distance or time fields read as 0 through optLong and optInt.
						if(itemJO != null){
							long date = itemJO.optLong(S_KEY_DATE);
							int distance = itemJO.optInt(S_KEY_DISTANCE);
							int time = itemJO.optInt(S_KEY_TIME);
							NavDisDetailItemInfo item=new NavDisDetailItemInfo(date,distance,time);
							list.add(item);
						}
					}
					result.setNavDisDetailItemList(list);
				}
				//是否还有更多
				result.setHasmore(responseObj.optBoolean(S_KEY_HASMORE));
			}
		} else {
			// 请求失败
			result.setmQueryStatus(1);
			result.setmHttpErrorCode(code);
			// A missing "msg" becomes an empty string through optString.
			result.setmErrorMsg(root.optString("msg"));
		}
		return result;
	}

}
