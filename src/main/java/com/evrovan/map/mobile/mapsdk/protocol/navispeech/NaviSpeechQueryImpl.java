/*
 * Fetches navigation speech data with an HTTP GET and turns the JSON reply into a
 * NaviSpeechQueryResult. doQuery logs the URL and fetches the body through the inherited network
 * helper. It then hands the body to parseResult and, on success, attaches a clone of the request
 * params to the result. parseResult returns null for an empty reply, a nonzero code or busiCode,
 * or any exception while parsing, so callers must handle a null result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navispeech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class NaviSpeechQueryImpl extends AbstractQuery<NaviSpeechQueryResult> {
    private static String S_KEY_DVERSION = "dversion";
    private static String S_KEY_BUSICODE = "busiCode";

    public NaviSpeechQueryImpl(String scheme) {
        super(scheme);
    }

    /**
     * 获取模块名
     *
     * @return 模块名
     */
    @Override
    protected String getModName() {
        return super.getModName();
    }

    @Override
    public NaviSpeechQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "NaviSpeechQueryImpl url:" + url);
        String ret = mNetUtil.httpGet(url);
        NaviSpeechQueryResult result = null;
        try {
            result = parseResult(ret);
            if (result != null && params instanceof NaviSpeechQueryParams) {
                NaviSpeechQueryParams queryParams = (NaviSpeechQueryParams) params;
                // A clone, not the caller's own params object, is stored as the request. This is
                // skipped when parsing gave null or the params are of another type.
                result.setRequest((NaviSpeechQueryParams) queryParams.clone());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        return result;
    }

    private NaviSpeechQueryResult parseResult(String str) throws JSONException {
        if (NullUtils.isNull(str)) {
            return null;
        }

        NaviSpeechQueryResult result = null;
        try {
            JSONObject resultJson = new JSONObject(str);
            // Success needs two checks. The top-level code must be 0, and a missing code counts as
            // -1. Then response.busiCode must also be 0, with a missing value again read as -1.
            // Either check failing returns null.
            int errorCode = resultJson.optInt("code", -1);
            if (errorCode != 0) {
                return result;
            }

            // If "response" is absent, optJSONObject gives null and the next call throws. The
            // outer catch swallows that exception and null is returned.
            JSONObject resonseObj = resultJson.optJSONObject("response");
            int busiCode = resonseObj.optInt(S_KEY_BUSICODE, -1);
            if (busiCode != 0) {
                return result;
            }
            // The result carries code 0 and an empty message. The raw reply string, not a parsed
            // form, is stored as its data, and dversion defaults to an empty string when absent.
            result = new NaviSpeechQueryResult(errorCode, "");
            try {
                String dVersion = resonseObj.optString(S_KEY_DVERSION, "");
                result.setDversion(dVersion);

                //设置返回的数据
                result.setResult(str);
            } catch (Exception e) {

            }
        } catch (Exception e) {

        }

        return result;
    }
}
