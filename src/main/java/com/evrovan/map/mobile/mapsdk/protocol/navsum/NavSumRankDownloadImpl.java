/*
 * Fetches a navigation summary with an HTTP GET and maps the JSON reply to a
 * NavSumRankDownloadResult holding one NavSumPageInfo. doQuery checks the params type, then
 * rankDownload fetches and logs the body, rejects an empty reply and calls parseResult. On code 0
 * the result is marked successful and the summary fields are copied from the response object, with
 * per-category rank and scores taken from typesInfo. On any other code the result is marked failed
 * with the code and message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavSumRankDownloadImpl extends AbstractQuery<NavSumRankDownloadResult> {
    private static final String PARS_EXCEPTION = "param incorrect..";

    public NavSumRankDownloadImpl(String scheme) {
        super(scheme);
    }

    /**
     * Null or wrong-type params throw ParseException before any request is made.
     */
    @Override
    protected NavSumRankDownloadResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        if (params == null) {
            throw new ParseException(PARS_EXCEPTION);
        }
        if (!(params instanceof NavSumRankDownloadParams)) {
            throw new ParseException(PARS_EXCEPTION);
        }
        return rankDownload((NavSumRankDownloadParams) params, url);
    }

    /**
     * An empty reply throws ParseException. Malformed JSON or a missing "code" also throws
     * ParseException.
     */
    private NavSumRankDownloadResult rankDownload(NavSumRankDownloadParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "NavSumRankDownloadImpl url:" + url);

        String ret = mNetUtil.httpGet(url);

        SogouMapLog.v("Query", "NavSumRankDownloadImpl ret:" + ret);

        if (NullUtils.isNull(ret)) {
            throw new ParseException(PARS_EXCEPTION);
        }

        NavSumRankDownloadResult result = null;
        try {
            result = parseResult(ret);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(PARS_EXCEPTION);
        }
        return result;
    }

    private NavSumRankDownloadResult parseResult(String str) throws JSONException {
        JSONObject jsonRet = new JSONObject(str);
        // getInt fails on a missing or non-numeric code, and rankDownload turns that into
        // ParseException.
        int errorCode = jsonRet.getInt("code");
        NavSumRankDownloadResult result = new NavSumRankDownloadResult();

        if (errorCode == 0) {
            // Status 0 is set before the response is checked. A success reply without a response
            // object therefore gives a successful result with no page info.
            result.setQueryStatus(0);
            JSONObject responseObj = jsonRet.optJSONObject("response");
            if (responseObj != null) {
                if (responseObj == null) {
                    return result;
                }
                NavSumPageInfo mInfo = new NavSumPageInfo();
                // JSON keys differ from field names, e.g. "amble" fills slowDis and "braking"
                // fills deceleration, so keep both sides in step when renaming. An absent key
                // falls back to NaN for the doubles (the float fields become NaN), 0 for ints and
                // longs, and an empty string for feature.
                mInfo.averageSpped = (float) responseObj.optDouble("aveSpeed");
                mInfo.avoidDis = responseObj.optLong("avoidJam");
                mInfo.jamDis = responseObj.optLong("jam");
                mInfo.slowDis = responseObj.optLong("amble");
                mInfo.deceleration = responseObj.optInt("braking");
                mInfo.tiredCount = responseObj.optInt("fatigueDriving");
                mInfo.highestSpeed = (float) responseObj.optDouble("highSpeed");
                mInfo.exceedSpeedCount = responseObj.optInt("overspeed");
                mInfo.totalLightCount = responseObj.optInt("redLight");
                mInfo.accelerationCount = responseObj.optInt("speedup");
                mInfo.waitLightCount = responseObj.optInt("waitRedLight");
                mInfo.totalDis = responseObj.optLong("totalDis");
                mInfo.totaltime = responseObj.optLong("totaltime");
                mInfo.tiqianTime = responseObj.optLong("tiqianTime");
                mInfo.type = responseObj.optString("feature");
                mInfo.calorie = responseObj.optInt("calorie");

                mInfo.starttime = responseObj.optLong("starttime");
                mInfo.endtime = responseObj.optLong("endtime");

                // typesInfo entries are routed by their type: 1 fills the speed fields, 2 the safe
                // fields and 3 the route fields. Other types are ignored, and if two entries share
                // a type the later one wins. displayScore goes to the final score and score to the
                // original score.
                JSONArray typeInfoArray = responseObj.optJSONArray("typesInfo");
                if (typeInfoArray != null && typeInfoArray.length() > 0) {
                    for (int i = 0; i < typeInfoArray.length(); i++) {
                        // getJSONObject throws on a non-object entry, which fails the whole query
                        // with ParseException.
                        JSONObject typeInfoObj = typeInfoArray.getJSONObject(i);
                        int type = typeInfoObj.optInt("type");
                        if (type == 1) {
                            mInfo.speedRank = typeInfoObj.optInt("rank");
                            // Missing scores read as NaN, and a missing rank reads as 0.
                            mInfo.speedFinalScore = typeInfoObj.optDouble("displayScore");
                            mInfo.speedOriScore = typeInfoObj.optDouble("score");
                        } else if (type == 2) {
                            mInfo.safeRank = typeInfoObj.optInt("rank");
                            mInfo.safeFinalScore = typeInfoObj.optDouble("displayScore");
                            mInfo.safeOriScore = typeInfoObj.optDouble("score");
                        } else if (type == 3) {
                            mInfo.routeRank = typeInfoObj.optInt("rank");
                            mInfo.routeFinalScore = typeInfoObj.optDouble("displayScore");
                            mInfo.routeOriScore = typeInfoObj.optDouble("score");
                        }
                    }
                }
                result.setNavSumPageInfo(mInfo);
            }
        } else {
            // Status 1 stores the server code as the HTTP error code along with msg, which is
            // empty if absent. No page info is set in this case.
            result.setQueryStatus(1);
            result.setHttpErrorCode(errorCode);
            String errorMsg = jsonRet.optString("msg");
            result.setErrorMsg(errorMsg);
        }
        return result;
    }
}
