/*
 * Reports a location to the server with a GET on the URL the base query builds, and turns the JSON
 * reply into a LocationQueryResult. doQuery fetches the body through the shared mNetUtil and hands
 * it to parseResult. It then attaches a clone of the params to any non-null result. A JSON error
 * in the reply is rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.location;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息上传查询实现类
 *
 */

public class LocationQueryImpl extends AbstractQuery<LocationQueryResult>{

    public LocationQueryImpl(String host) {
        super(host);
    }

    @Override
    protected LocationQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "LocationQueryImpl url:"+url);
        String result = mNetUtil.httpGet(url);
        try {
            LocationQueryResult rank = parseResult(result);
            // The request is attached only for LocationQueryParams; for any other params the
            // result has none.
            if (rank != null && params instanceof LocationQueryParams) {
                rank.setRequest((LocationQueryParams) params.clone());
            }
            return rank;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Required key: a reply without an integer code makes getInt throw JSONException, which
     * doQuery turns into ParseException.
     */
    private static String S_KEY_CODE = "code";
    private static String S_KEY_MSG = "msg";

    private LocationQueryResult parseResult(String result) throws JSONException {
        // An empty reply, as judged by NullUtils.isNull, yields null, so doQuery also returns null
        // and attaches no request.
        if (NullUtils.isNull(result)) {
            return null;
        }
        JSONObject jsonObj = new JSONObject(result);
        int code = jsonObj.getInt(S_KEY_CODE);
        // msg is optional and falls back to an empty string, e.g. {"code":0} gives a result with
        // code 0 and msg "".
        String msg = "";
        if (jsonObj.has(S_KEY_MSG)) {
            msg = jsonObj.getString(S_KEY_MSG);
        }

        return new LocationQueryResult(code, msg);
    }

    @Override
    protected String getModName() {
        return "LocationQuery";
    }
}
