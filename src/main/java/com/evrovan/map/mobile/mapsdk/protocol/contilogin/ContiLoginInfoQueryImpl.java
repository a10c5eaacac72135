/*
 * Fetches a user's score, distance, day and lottery counters with an HTTP GET and maps the JSON
 * reply into a ContiLoginInfoQueryResult. doQuery logs the URL and the reply, and parseResult then
 * branches on the code field. Code 200 fills the counters from the response object. Any other code
 * records a failure with that code and the msg text. JSON errors become ParseException, and the
 * request params are not attached to the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class ContiLoginInfoQueryImpl extends AbstractQuery<ContiLoginInfoQueryResult> {

	public ContiLoginInfoQueryImpl(String url) {
		super(url);
	}

	@Override
	protected ContiLoginInfoQueryResult doQuery(AbstractQueryParams queryParams,
			String url) throws HttpException, ParseException {
		
		SogouMapLog.v("Query", "ContiLoginQuery url:" + url);
		// An HttpException from the GET propagates unchanged. A missing or non-integer code key
		// makes parsing fail with ParseException.
		String ret = mNetUtil.httpGet(url);
		SogouMapLog.v("Query", "ContiLoginQuery ret:" + ret);
		
		try {
			return parseResult(ret);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	/**
	 * These are keys inside the response object. Each is read with an opt call, so an absent or
	 * non-numeric key leaves 0.
	 */
	private static String S_KEY_NAVNEEDSCORE = "navNeedScore";
	private static String S_KEY_SCORE = "score";
	private static String S_KEY_AFLAG = "flag";
	private static String S_KEY_TOTALDISTANCE = "totalDistance";
	private static String S_KEY_NAV_DAYS = "navDays";
	private static String S_KEY_ACTIVITY_LOTTERY_COUNT = "activityLotteryCount";
	private static String S_KEY_SHOP_LOTTERY_COUNT = "shopLotteryCount";
	private static String S_KEY_RANK = "rank";
	private static String S_KEY_NOGET_LOTTERY_COUNT= "noGetLotteryCount";
	
	private ContiLoginInfoQueryResult parseResult(String data) throws JSONException {
		JSONObject obj = new JSONObject(data);
        int code = obj.getInt("code");
        ContiLoginInfoQueryResult queryResult = new ContiLoginInfoQueryResult();
        // Only code 200 counts as success (status 0). For example, code 500 sets status 1, error
        // code 500 and the msg text, which may be empty.
        if (code == 200) {
            // 0: success
            queryResult.setmQueryStatus(0);
            JSONObject response = obj.optJSONObject("response");
            // A success reply without a response object still has status 0, but every counter
            // keeps its default.
            if (response != null) {
            	queryResult.setNavNeedScore(response.optInt(S_KEY_NAVNEEDSCORE));
            	queryResult.setScore(response.optInt(S_KEY_SCORE));
            	queryResult.setaFlag(response.optInt(S_KEY_AFLAG));
            	// totalDistance is read as a long, unlike the other counters, which are ints.
            	queryResult.setTotalDistance(response.optLong(S_KEY_TOTALDISTANCE));
            	queryResult.setActivityLotteryCount(response.optInt(S_KEY_ACTIVITY_LOTTERY_COUNT));
            	queryResult.setShopLotteryCount(response.optInt(S_KEY_SHOP_LOTTERY_COUNT));
            	queryResult.setNavDays(response.optInt(S_KEY_NAV_DAYS));
            	queryResult.setRank(response.optInt(S_KEY_RANK));
            	queryResult.setNoGetLotteryCount(response.optInt(S_KEY_NOGET_LOTTERY_COUNT));
            }
        }else {
            // 1: failed
            queryResult.setmQueryStatus(1);
            queryResult.setmHttpErrorCode(code);
            queryResult.setmErrorMsg(obj.optString("msg"));
        }
        return queryResult;
	}

}
