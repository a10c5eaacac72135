/*
 * Fetches the road-remind list: doQuery gets the response text, parseResult turns each entry of
 * response.reminds into a RoadRemindItem, and a clone of RoadRemindGetAndSyncQueryParams is
 * attached to any non-null result. Only code 0 yields a result; other codes and text
 * NullUtils.isNull flags give null, while invalid top-level JSON surfaces as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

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

public class RoadRemindGetAndSyncQueryImpl extends AbstractQuery<RoadRemindGetAndSyncQueryResult> {
	
	public RoadRemindGetAndSyncQueryImpl(String url) {
		super(url);
	}

	@Override
	public RoadRemindGetAndSyncQueryResult doQuery(AbstractQueryParams queryParams,
			String url) throws HttpException, ParseException {
		SogouMapLog.v("Query","RoadRemindGetQueryImpl url:" + url);
		String jsonStr = mNetUtil.httpGet(url);
		try{
			RoadRemindGetAndSyncQueryResult result = parseResult(jsonStr);
			if (result != null && queryParams instanceof RoadRemindGetAndSyncQueryParams) {
				result.setRequest((RoadRemindGetAndSyncQueryParams)queryParams.clone());
			}
			return result;
		}catch(JSONException e){
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}	

	@Override
	protected String getModName() {
		// Only delegates to the base class, so the module name stays the inherited one.
		return super.getModName();
	}
	
	private static String S_KEY_REMINDS = "reminds";
	private static String S_KEY_REMIND_TYPE = "remindType";
	private static String S_KEY_REMINDS_WAY = "remindWayWeek";
	private static String S_KEY_REMINDS_TIME = "remindTimes";
	/**
	 * The switch is read from switchState here, whereas the change request sends it under the key
	 * switch.
	 */
	private static String S_KEY_REMINDS_SWITCH = "switchState";
	
	private RoadRemindGetAndSyncQueryResult parseResult(String json) throws JSONException {
		if(NullUtils.isNull(json)){
			return null;
		}
		JSONObject jObj = new JSONObject(json);
		int code = jObj.optInt("code", -1);
		String msg = "";
		RoadRemindGetAndSyncQueryResult result = null;
		if (code == 0) {
			result = new RoadRemindGetAndSyncQueryResult(code, msg);
			// Errors in this block are printed, not thrown: a missing response object or a null
			// array element means setRoadRemindList is never reached, so the result keeps code 0
			// but gets no list, dropping entries already read.
			try {
				JSONObject response = jObj.optJSONObject("response");
				JSONArray array = response.optJSONArray(S_KEY_REMINDS);
				List<RoadRemindItem> list = new ArrayList<RoadRemindItem>();
				if(array != null && array.length() > 0){
					for(int i=0;i<array.length();i++){
						JSONObject object = array.optJSONObject(i);
						// optString gives "" for absent keys, so an entry missing fields still
						// becomes an item with empty strings.
						String remindType = object.optString(S_KEY_REMIND_TYPE);
						String remindWay = object.optString(S_KEY_REMINDS_WAY);
						String remindTime = object.optString(S_KEY_REMINDS_TIME);
						String switchState = object.optString(S_KEY_REMINDS_SWITCH);
						list.add(new RoadRemindItem(remindType, remindWay, remindTime, switchState));
					}
				}
				// An absent or empty reminds array still sets an empty list rather than leaving it
				// unset.
				result.setRoadRemindList(list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		return result;
	}
}
