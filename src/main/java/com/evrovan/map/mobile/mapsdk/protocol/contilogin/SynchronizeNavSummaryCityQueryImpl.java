/*
 * Fetches a city summary with an HTTP GET on the request address and turns the JSON reply into a
 * SynchronizeNavSummaryCityQueryResult. doQuery makes the call, hands the body to parseResult and
 * converts any JSONException into ParseException. parseResult reads the code and message first and
 * stops there when code is not 0. Otherwise it fills one SychronizeNavSummaryCityInfo with a
 * bound, counts, a version and a list of SpanCityInfo built from the cities array.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.engine.core.Coordinate;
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

/**
 * 动态数据请求接口
 */
public class SynchronizeNavSummaryCityQueryImpl extends AbstractQuery<SynchronizeNavSummaryCityQueryResult>{

    /**
     * JSON key names read from the response object and from each entry of its cities array; they
     * must match the reply's field names exactly.
     */
    private static String S_KEY_BOUND = "default_bound";
    private static String S_KEY_SPAN_CITYS_NUM = "cityNum";
    private static String S_KEY_SPAN_CITYS_ORDER = "rank";
    private static String S_KEY_SPAN_CITIES = "cities";
    private static String S_KEY_SPAN_CITY_NAME = "c_name";
    private static String S_KEY_SPAN_CITY_ID = "c_id";
    private static String S_KEY_SPAN_CITY_LEVEL = "c_level";
    private static String S_KEY_SPAN_PROVINCE_NAME = "p_name";
    private static String S_KEY_SPAN_PROVINCE_ID = "p_id";
    private static String S_KEY_SPAN_PROVINCE_LEVEL = "p_level";
    private static String S_KEY_SPAN_CITY_CENTER = "center";
    private static String S_KEY_SPAN_CITY_RATE = "rate";
    private static String S_KEY_SPAN_CITY_METEOR = "meteor";
    private static String S_KEY_SPAN_CITY_HIGHLIGHT = "highlight";
    private static String S_KEY_SPAN_CITY_TIME = "time";
    private static String S_KEY_SPAN_NEW_POINT_VERSION = "version";

    public SynchronizeNavSummaryCityQueryImpl(String rid) {
        super(rid);
    }
    /**
     * 进行网络请求,并同步返回结果
     * @param params 请求入参
     * @param rid 请求地址
     * @return 请求数据, 参照{@link SynchronizeNavSummaryCityQueryResult}
     */
    @Override
    protected SynchronizeNavSummaryCityQueryResult doQuery(
            AbstractQueryParams params, String rid) throws HttpException,
            ParseException {
        SogouMapLog.v("Query", "UserMissionHaveDoneQueryImpl url:" + rid);
        String retJson = mNetUtil.httpGet(rid);
        try {
            // A null or empty body makes parseResult return null instead of a result object, so
            // callers must check for null.
            return parseResult(retJson);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
    private SynchronizeNavSummaryCityQueryResult parseResult(String retJson) throws JSONException {
        if(NullUtils.isNull(retJson)) {
            return null;
        }
        JSONObject rootObject = new JSONObject(retJson);
        // getInt throws JSONException when code is absent, so such a reply ends as ParseException
        // in doQuery.
        int code = rootObject.getInt("code");
        SynchronizeNavSummaryCityQueryResult result = new SynchronizeNavSummaryCityQueryResult(code, rootObject.optString("msg"));
        // A non-zero code returns a result holding only code and message; its city info is never
        // set.
        if(code!=0) {
            return result;
        }
        JSONObject response = rootObject.getJSONObject("response");
        SychronizeNavSummaryCityInfo cityInfo = new SychronizeNavSummaryCityInfo();

        // optString gives an empty string when default_bound is missing, and bound then stays
        // null.
        String rawBound = response.optString(S_KEY_BOUND);
        double[] bound = null;
        if (NullUtils.isNotNull(rawBound)) {
            // Brackets are stripped and the rest is split on commas, e.g. "[1.5,2.5,3.5,4.5]"
            // becomes {1.5, 2.5, 3.5, 4.5}; the text must hold at least four numbers, and any
            // after the fourth are dropped.
            String[] bounds = rawBound.replace("[", "").replace("]", "").split(",");
            bound = new double[]{Double.parseDouble(bounds[0]),Double.parseDouble(bounds[1]),
                    Double.parseDouble(bounds[2]),Double.parseDouble(bounds[3])};
        }

        cityInfo.setMeyeBound(bound);
        // Missing count, rank and version fields read as 0 through the opt getters.
        cityInfo.setCitysNum(response.optInt(S_KEY_SPAN_CITYS_NUM));
        cityInfo.setCitysRank(response.optInt(S_KEY_SPAN_CITYS_ORDER));
        cityInfo.setNewPointVersion(response.optLong(S_KEY_SPAN_NEW_POINT_VERSION));

        // Stays null, not empty, when cities is missing or has no entries, so readers of the city
        // info must handle a null list.
        List<SpanCityInfo> spanCityinfoList = null;
        JSONArray pointsArray = response.optJSONArray(S_KEY_SPAN_CITIES);
        if(pointsArray!=null&&pointsArray.length()>0){
            spanCityinfoList = new ArrayList<SpanCityInfo>();
            int size = pointsArray.length();
            for(int i=0;i<size;i++){
                JSONObject obj = pointsArray.getJSONObject(i);
                if(obj!=null){
                    String c_name = obj.optString(S_KEY_SPAN_CITY_NAME);
                    String c_id = obj.optString(S_KEY_SPAN_CITY_ID);
                    int c_level = obj.optInt(S_KEY_SPAN_CITY_LEVEL);
                    String p_name = obj.optString(S_KEY_SPAN_PROVINCE_NAME);
                    String p_id = obj.optString(S_KEY_SPAN_PROVINCE_ID);
                    int p_level =obj.optInt(S_KEY_SPAN_PROVINCE_LEVEL);
                    // getJSONArray throws when an entry has no center array, which fails the whole
                    // parse rather than skipping that one city.
                    JSONArray center = obj.getJSONArray(S_KEY_SPAN_CITY_CENTER);
                    Coordinate coordinate = null;
                    // A center such as [116.4, 39.9] becomes Coordinate(116.4, 39.9); a
                    // non-numeric element falls back to 0, and an array with fewer than two
                    // elements leaves the coordinate null.
                    if (center != null && center.length() >= 2) {
                        double x = center.optDouble(0,0);
                        double y = center.optDouble(1,0);
                        coordinate = new Coordinate(x, y);
                    }
                    // optDouble yields NaN when rate is missing, while the int and long fields
                    // below fall back to 0.
                    double rate = obj.optDouble(S_KEY_SPAN_CITY_RATE);
                    int meteor = obj.optInt(S_KEY_SPAN_CITY_METEOR);
                    int highLight = obj.optInt(S_KEY_SPAN_CITY_HIGHLIGHT);
                    long time = obj.optLong(S_KEY_SPAN_CITY_TIME);

                    SpanCityInfo spanCityinfo = new SpanCityInfo(c_name, c_id, c_level,
                            p_name, p_id, p_level, coordinate, rate,
                            meteor, highLight, time);
                    spanCityinfoList.add(spanCityinfo);
                }
            }
        }
        // The info object is attached even when the list is null, so every code 0 reply carries
        // city info.
        cityInfo.setSpanCityInfoList(spanCityinfoList);
        result.setmSychronizeNavSummaryCityInfo(cityInfo);
        return result;
    }
}
