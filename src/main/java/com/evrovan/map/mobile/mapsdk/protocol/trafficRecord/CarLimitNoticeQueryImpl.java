/*
 * Fetches car restriction notices with an HTTP GET, logging the URL and the raw body, and returns
 * a result with the notice text for today, tomorrow and next week.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class CarLimitNoticeQueryImpl extends AbstractQuery<CarLimitNoticeQueryResult> {

    public CarLimitNoticeQueryImpl(String url) {
        super(url);
    }

    /**
     * The params object is attached as it is, not cloned. On a JSONException the trace is printed
     * and null is returned, with no ParseException thrown.
     */
    protected CarLimitNoticeQueryResult doQuery(AbstractQueryParams params, String requestUrl) throws HttpException, ParseException {
        SogouMapLog.v("CarLimitNoticeQueryImpl", "doQuery >>> url: " + requestUrl);
        String ret = mNetUtil.httpGet(requestUrl);
        SogouMapLog.v("CarLimitNoticeQueryImpl", "doQuery >>> ret: " + ret);
        try {
            CarLimitNoticeQueryResult result = parseResult(ret);
            result.setRequest((CarLimitNoticeParams) params);
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String S_KEY_TODAY = "today";
    private static String S_KEY_TOMORROW = "tomorrow";
    private static String S_KEY_NEXTWEEK = "nextWeek";

    /**
     * The status comes from "ret" through optInt, so a missing key counts as 0 and is taken as
     * success. The message is always empty, and absent notice keys give empty strings.
     */
    private CarLimitNoticeQueryResult parseResult(String ret) throws JSONException {
        JSONObject root = new JSONObject(ret);
        int retcode = root.optInt("ret");
        CarLimitNoticeQueryResult result = new CarLimitNoticeQueryResult(retcode,"");
        if (0 == retcode) {
            JSONObject response = root.optJSONObject("response");
            if (null != response) {
                result.setTodayNotice(response.optString(S_KEY_TODAY));
                result.setTomorrowNotice(response.optString(S_KEY_TOMORROW));
                result.setNextWeekNotice(response.optString(S_KEY_NEXTWEEK));
            }
        }
        return result;
    }
}
