/*
 * Fetches station suggestions over HTTP and turns the JSON reply into a StationTipsQueryResult.
 * doQuery downloads the URL given by the base query and passes the body to parseResult. On success
 * it attaches a clone of the station params as the request. parseResult always keeps the code and
 * message, but only for code 0 does it map each object in response.results to a station Poi
 * wrapped in a TipsInfo.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tips;

import com.evrovan.map.mobile.mapsdk.data.Poi;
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

public class StationTipsQueryImpl extends AbstractQuery<StationTipsQueryResult> {
    private static String S_KEY_RESULTS = "results";

    public StationTipsQueryImpl(String rootUrl) {
        super(rootUrl);
    }

    @Override
    protected StationTipsQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.e("Query", "StationTipsQueryImpl url:" + url);
        String result;
        // A null or empty body makes parseResult return null, so doQuery returns null rather than
        // throwing.
        result = mNetUtil.httpGet(url);
        try {
            StationTipsQueryResult queryResult = parseResult(result);
            // The params clone is attached only when the params are StationTipsQueryParams; other
            // params leave the request unset.
            if (queryResult != null && params instanceof StationTipsQueryParams) {
                queryResult.setRequest((StationTipsQueryParams)params.clone());
            }
            return queryResult;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private StationTipsQueryResult parseResult(String content) throws JSONException {
        if (NullUtils.isNull(content))
            return null;
        JSONObject object = new JSONObject(content);
        // getInt, and the later getJSONObject and getJSONArray, throw JSONException when the key
        // is missing, and doQuery rethrows that as ParseException.
        int code = object.getInt("code");
        String msg = "";
        if (object.has("msg")) {
            msg = object.getString("msg");
        }
        StationTipsQueryResult queryResult = new StationTipsQueryResult(code, msg);
        // Non-zero codes return a result carrying only the code and message, with no tips list
        // set.
        if (code == 0) {
            JSONObject response = object.getJSONObject("response");
            JSONArray jaResult = response.getJSONArray(S_KEY_RESULTS);
            List<TipsInfo> tipsInfoList = new ArrayList<TipsInfo>();
            if (jaResult != null && jaResult.length() > 0) {
                for (int i = 0; i < jaResult.length(); i++) {
                    TipsInfo tipsInfo = new TipsInfo();
                    Poi poi = new Poi();
                    JSONObject jo = (JSONObject) jaResult.get(i);

                    if (jo.has("caption")) {
                        // The cast requires caption to be a JSON string; a numeric caption throws
                        // ClassCastException, not JSONException.
                        poi.setName((String) jo.get("caption"));
                    }

                    if (jo.has("city")) {
                        poi.setCityName((String) jo.get("city"));
                    }

                    if (jo.has("uid")) {
                        poi.setUid(String.valueOf(jo.get("uid")));
                    }

                    if (jo.has("id")) {
                        poi.setDataId(String.valueOf(jo.get("id")));
                    }

                    if (jo.has("lines")) {
                        poi.setDesc(String.valueOf(jo.get("lines")));
                    }

                    // Both coordinates must be present. A non-numeric value throws
                    // NumberFormatException, which the JSONException handler in doQuery does not
                    // catch.
                    if (jo.has("x") && jo.has("y")) {
                        String x = String.valueOf(jo.get("x"));
                        String y = String.valueOf(jo.get("y"));
                        poi.setCoord(Float.parseFloat(x), Float.parseFloat(y));
                    }

                    // Every entry is typed STATION, whatever fields it carried.
                    poi.setType(Poi.PoiType.STATION);
                    tipsInfo.setData(poi);
                    tipsInfoList.add(tipsInfo);
                }
            }
            queryResult.setTips(tipsInfoList);
        }
        return queryResult;
    }

    @Override
    protected String getModName() {
        return "Tips";
    }
}
