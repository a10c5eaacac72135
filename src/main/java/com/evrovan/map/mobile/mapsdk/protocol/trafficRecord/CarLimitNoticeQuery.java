/*
 * Gets restriction notices with a GET on the given URL and turns the JSON reply into a
 * CarLimitNoticeQueryResult holding today's, tomorrow's and next week's notice text. fetch hands
 * off to query, which reads the body through the inherited config, parses it and attaches the
 * request params.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限行通知查询
 */
public class CarLimitNoticeQuery  extends AbstractQuery {
	private static String todayKey = "today";
	private static String tomorrowKey = "tomorrow";
	private static String nextWeekKey = "nextWeek";
	public CarLimitNoticeQuery(String url) {
		super(url);
	}
	/**
	 * params must be a CarLimitNoticeParams because the cast is unchecked. When a JSONException
	 * occurs, the stack trace is printed and null is returned instead of a result.
	 */
	protected CarLimitNoticeQueryResult query(AbstractQueryParams params, String url) {
		Logger2.verbose("CarLimitNoticeQueryImpl", "doQuery >>> url: " + url);
		String ret = config.get(url);
		Logger2.verbose("CarLimitNoticeQueryImpl", "doQuery >>> ret: " + ret);
		try {
			CarLimitNoticeQueryResult r = parse(ret);
			r.setRequest((CarLimitNoticeParams)params);
			return r;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private CarLimitNoticeQueryResult parse(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		// optInt yields 0 when "ret" is absent, so a reply without a status is treated as success.
		int status = root.optInt("ret");
		
		CarLimitNoticeQueryResult todayLimitInfo = new CarLimitNoticeQueryResult(status, "");
		
		if (status == 0) {
			JSONObject response = root.optJSONObject("response");
			// Without a response object, the result keeps only the status. Absent notice keys
			// become empty strings through optString.
			if(null != response){
				todayLimitInfo.setTodayNotice(response.optString(todayKey));
				todayLimitInfo.setTomorrowNotice(response.optString(tomorrowKey));
				todayLimitInfo.setNextWeekNotice(response.optString(nextWeekKey));
			}
		}
		return todayLimitInfo;
	}
	@Override
	protected Object fetch(
			com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams params,
			String url) {
		return query(params, url);
	}

}
