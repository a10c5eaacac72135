/*
 * Fetches per-city traffic query settings with an HTTP GET and parses them into a
 * TrafficCityInfoQueryResult, with one TrafficCityInfo per array element. doQuery passes the body
 * to parseResult and attaches a copy of TrafficCityInfoParams. A JSONException is rethrown as a
 * ParseException with the same message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficCityInfoQueryImpl extends AbstractQuery<TrafficCityInfoQueryResult> {

    private static final String S_KEY_NAME = "name";
    private static final String S_KEY_PINYIN = "pinyin";
    private static final String S_KEY_PROVINCE_NAME = "province_name";
    private static final String S_KEY_PROVINCE_PINYIN = "province_pinyin";
    private static final String S_KEY_ENGINE_LENGTH = "engine_length";
    private static final String S_KEY_BODY_LENGTH = "body_length";
    private static final String S_KEY_CAPTCHA = "need_captcha";

    public TrafficCityInfoQueryImpl(String url) {
        super(url);
    }

    /**
     * Only a TrafficCityInfoParams is attached to the result; a params object of any other type
     * leaves the request unset.
     */
    protected TrafficCityInfoQueryResult doQuery(AbstractQueryParams params, String requestUrl) throws HttpException, ParseException {
        SogouMapLog.v("Query", "TrafficCityInfoQueryResult url:" + requestUrl);
        String responseStr = mNetUtil.httpGet(requestUrl);

        try {
            TrafficCityInfoQueryResult result = parseResult(responseStr);
            if (params instanceof TrafficCityInfoParams) {
                result.setRequest((TrafficCityInfoParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * "code" is required and "msg" optional. When code is 0, "response" is read as an array
     * through optJSONArray, so a missing, non-array or empty value leaves the city list unset
     * without an error.
     */
    private TrafficCityInfoQueryResult parseResult(String responseStr) throws JSONException {
        JSONObject root = new JSONObject(responseStr);
        int code = root.getInt("code");
        String msg = root.optString("msg");
        TrafficCityInfoQueryResult ret = new TrafficCityInfoQueryResult(code, msg);

        if (code == 0) {
            JSONArray response = root.optJSONArray("response");
            if (null != response && response.length() > 0) {
                List<TrafficCityInfo> pbList = new ArrayList<TrafficCityInfo>();
                for (int i = 0; i < response.length(); i++) {
                    TrafficCityInfo manager = new TrafficCityInfo();
                    // getJSONObject throws if an element is not an object. Every field is read
                    // with optString, so absent keys become empty strings, and need_captcha is
                    // kept as text, not as a boolean.
                    JSONObject pbJson = response.getJSONObject(i);
                    String name = pbJson.optString("name");
                    String pinyin = pbJson.optString("pinyin");
                    String province_name = pbJson.optString("province_name");
                    String province_pinyin = pbJson.optString("province_pinyin");
                    String engine_length = pbJson.optString("engine_length");
                    String body_length = pbJson.optString("body_length");
                    String need_captcha = pbJson.optString("need_captcha");
                    manager.setName(name);
                    manager.setPinyin(pinyin);
                    manager.setProvince_name(province_name);
                    manager.setProvince_pinyin(province_pinyin);
                    manager.setEngine_length(engine_length);
                    manager.setBody_length(body_length);
                    manager.setNeed_captcha(need_captcha);
                    // Entries keep the order of the response array.
                    pbList.add(manager);
                }
                ret.setTrafficCityInfos(pbList);
            }
        }
        return ret;
    }
}
