/*
 * Requests ticket offers for a scenic spot with an HTTP GET and parses the JSON reply into a
 * SpotViewInfoResult. That result carries the server's code and msg, an optional detail URL and a
 * list of tickets. doQuery fetches the body and passes it to parseResult. When the params are
 * SpotViewlInfoQueryParams, doQuery attaches their clone to the result. JSON errors become
 * ParseException, while HttpException from the fetch reaches the caller unchanged.
 */
package com.evrovan.map.mobile.mapsdk.protocol.searchcategory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotViewInfoQueryImpl extends
		AbstractQuery<SpotViewInfoResult> {
	
	private static String S_KEY_LIST = "tickets";
	private static String S_KEY_SPOTNAME = "name";
	private static String S_KEY_TOTALPRICE = "price";
	private static String S_KEY_ORDERURL = "url";

	public SpotViewInfoQueryImpl(String dataPrefix) {
		super(dataPrefix);
	}

	/**
	 * Only delegates to the base implementation.
	 */
	@Override
	public String getBaseUrl() {
		return super.getBaseUrl();
	}

	@Override
	protected SpotViewInfoResult doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query", "ActivityInfoQueryResult url:"+url);
		String spotViewInfoQueryResult = mNetUtil.httpGet(url);
		try {
			
			SpotViewInfoResult spotViewInfoQueryJson = parseResult(spotViewInfoQueryResult);
			// Other parameter types still return the parsed result without parameters attached.
			if (params instanceof SpotViewlInfoQueryParams) {
				spotViewInfoQueryJson.setmSpotViewlInfoQueryParams((SpotViewlInfoQueryParams) params.clone());
			}
			return spotViewInfoQueryJson;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new AbstractQuery.ParseException(e.getMessage());
		}
	}

	private SpotViewInfoResult parseResult(String soGouJson) throws JSONException {
		JSONObject jsonObjectSogou = new JSONObject(soGouJson);
		int ecode = jsonObjectSogou.getInt("code");
		// A non-zero code returns just code and msg, since everything else is parsed only when the
		// code is 0.
		SpotViewInfoResult spotViewInfoResult = new SpotViewInfoResult(ecode, jsonObjectSogou.optString("msg"));
		if (ecode == 0) {
			// "response" is required when the code is 0; getJSONObject throws if it is missing.
			JSONObject mainobj = jsonObjectSogou.getJSONObject("response");
			SpotViewInfoResult.SpotViewInfo minetoInfoReturn;
			
			// optString yields "" for a missing "url"; the detail URL is set only when NullUtils
			// accepts the value, otherwise it keeps its default.
			if(NullUtils.isNotNull(mainobj.optString(S_KEY_ORDERURL))){
				spotViewInfoResult.setSpotDetailUrl(mainobj.optString(S_KEY_ORDERURL));
			}
			
			if(NullUtils.isNotNull(mainobj.optJSONArray(S_KEY_LIST))){
				JSONArray activityinfoArray = mainobj.optJSONArray(S_KEY_LIST);
				// An empty "tickets" array leaves the ticket list unset, the same as a missing
				// one.
				if(activityinfoArray!=null&&activityinfoArray.length()>0){
					List<SpotViewInfoResult.SpotViewInfo> minetoInfoList = new ArrayList<SpotViewInfoResult.SpotViewInfo>();
					for(int i=0;i<activityinfoArray.length();i++){
						minetoInfoReturn = new SpotViewInfoResult.SpotViewInfo();
						JSONObject activityiJsonObject = activityinfoArray.getJSONObject(i);
						// Every ticket gets the same fixed availability label, since the reply has
						// no such field.
						minetoInfoReturn.setSpotavailable("预定");
						// Each ticket needs "name", "price" and "url"; getString throws on a
						// missing key and fails the whole parse. This per-ticket "url" is separate
						// from the response-level one above.
						minetoInfoReturn.setSpotname(activityiJsonObject.getString(S_KEY_SPOTNAME));
						minetoInfoReturn.setSpotprice(activityiJsonObject.getString(S_KEY_TOTALPRICE));
						minetoInfoReturn.setOrderurl(activityiJsonObject.getString(S_KEY_ORDERURL));
						minetoInfoList.add(minetoInfoReturn);
					}
					spotViewInfoResult.setmSpotInfoList(minetoInfoList);
				}
			}
		}
		return spotViewInfoResult;
	}
}
