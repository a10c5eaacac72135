/*
 * Fetches a user's road reminders through the inherited config's get and parses them into a
 * RoadRemindGetAndSyncQueryResult holding RoadRemindItem objects. fetch delegates to
 * queryRemindGetAndSync, which calls parseResult and attaches the request params' clone() to a
 * non-null result. Malformed outer JSON becomes a ParseException, while failures inside the
 * response object are only logged.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取路况提醒的query
 */
public class RoadRemindGetAndSyncQuery extends AbstractQuery{

	public RoadRemindGetAndSyncQuery(String method) {
		super(method);
	}

	private static String KEY_REMINDS = "reminds";
	/**
	 * Type, way, and times reuse the change params' keys, so reminders are read under the names
	 * they are written with; the switch state, though, is read as switchState rather than the
	 * switch key used when writing.
	 */
	private static String KEY_REMIND_TYPE = RoadRemindChangeQueryParams.S_KEY_REMIND_TYPE;
	private static String KEY_REMIND_WAY = RoadRemindChangeQueryParams.S_KEY_REMIND_WAY;
	private static String KEY_REMIND_TIME = RoadRemindChangeQueryParams.S_KEY_REMIND_TIME;
	private static String KEY_SWITCH_STATE = "switchState";

	@Override
	public Object fetch(AbstractQueryParams request, String requestUrl) {
		return queryRemindGetAndSync(request, requestUrl);
	}

	public RoadRemindGetAndSyncQueryResult queryRemindGetAndSync(AbstractQueryParams request, String requestUrl) {
		Logger2.verbose("Query", "RoadRemindGetQueryImpl url:" + requestUrl);
		String response = config.get(requestUrl);
		RoadRemindGetAndSyncQueryResult result = null;
		try {
			result = parseResult(response);
			if(result != null && request instanceof RoadRemindGetAndSyncQueryParams){
				result.setRequest((RoadRemindGetAndSyncQueryParams)request.clone());
			}
		} catch (JSONException e){
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		return result;
	}

	private RoadRemindGetAndSyncQueryResult parseResult(String response)
			throws JSONException {
		if (EmptyUtils.isEmpty(response)) {
			return null;
		}
		RoadRemindGetAndSyncQueryResult syncRemindResult = null;
		JSONObject global = new JSONObject(response);
		// A missing or non-numeric code becomes -1, and any code other than 0 returns null, the
		// same as an empty reply.
		int code = global.optInt("code", -1);
		if (code == 0){
			syncRemindResult = new RoadRemindGetAndSyncQueryResult(code, "");
			try {
				JSONObject responseJson = global.optJSONObject("response");
				JSONArray remindsArray = responseJson.optJSONArray(KEY_REMINDS);
				List<RoadRemindItem> roadRemindList = new ArrayList<RoadRemindItem>();
				// A missing or empty reminds array still ends with an empty list being set, not
				// null.
				if (remindsArray != null && remindsArray.length() > 0) {
					for(int i = 0; i < remindsArray.length(); i++){
						JSONObject remindJson = remindsArray.optJSONObject(i);
						// optString returns "" for an absent key, so an item without remindTimes
						// holds an empty time rather than null.
						RoadRemindItem roadRemindItem = new RoadRemindItem(
								remindJson.optString(KEY_REMIND_TYPE),
								remindJson.optString(KEY_REMIND_WAY),
								remindJson.optString(KEY_REMIND_TIME),
								remindJson.optString(KEY_SWITCH_STATE));
						roadRemindList.add(roadRemindItem);
					}
				}
				syncRemindResult.setRoadRemindList(roadRemindList);
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		return syncRemindResult;
	}
}
