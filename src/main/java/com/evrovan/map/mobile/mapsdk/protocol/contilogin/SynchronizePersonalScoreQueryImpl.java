/*
 * Sends an HTTP GET to the request address and reduces the JSON reply to a
 * SynchronizePersonalScoreQueryResult holding only a code and message. When a result is built, a
 * clone of the request params is attached to it. JSON errors surface as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同步用户个人信息
 */
public class SynchronizePersonalScoreQueryImpl extends AbstractQuery<SynchronizePersonalScoreQueryResult>{

    public SynchronizePersonalScoreQueryImpl(String rid) {
        super(rid);
    }

    private static String S_KEY_CODE = "code";
    private static String S_KEY_MSG = "msg";
    @Override
    protected SynchronizePersonalScoreQueryResult doQuery(
            AbstractQueryParams params, String rid) throws HttpException,
            ParseException {
        SogouMapLog.v("Query", "SynchronizeMissionScoreQueryImpl url:" + rid);
        String retJson = mNetUtil.httpGet(rid);
        try {
            SynchronizePersonalScoreQueryResult result = parseResult(retJson);
            // The request is attached only when parsing produced a result and the params are
            // SynchronizePersonalScoreQueryParams; otherwise the result, possibly null, is
            // returned as it is.
            if(result != null && params instanceof SynchronizePersonalScoreQueryParams) {
                SynchronizePersonalScoreQueryParams cloneParams = (SynchronizePersonalScoreQueryParams)params.clone();
                result.setRequest(cloneParams);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private SynchronizePersonalScoreQueryResult parseResult(String retJson) throws JSONException {
        if(NullUtils.isNull(retJson)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(retJson);
        // The code is kept whatever its value and no response body is read; getInt throws when
        // code is absent.
        int code = jsonObject.getInt(S_KEY_CODE);
        // Defaults to an empty string, so a reply without msg still builds a result.
        String msg = "";
        if(jsonObject.has(S_KEY_MSG)) {
            msg = jsonObject.getString(S_KEY_MSG);
        }
        return new SynchronizePersonalScoreQueryResult(code, msg);
    }
}
