/*
 * Posts a score-add request as a GBK URL-encoded form and maps the JSON reply to a
 * NavSumAddScoreResult. doQuery checks the params type, builds the form from the params, logs it
 * and posts it through the inherited network helper. It then hands a non-empty reply to
 * parseResult. parseResult reads the top-level code: 0 marks the result successful and copies
 * addScore and score from the response object, while any other value marks it failed with the code
 * and message. Bad params, an encoding failure, an empty reply or a JSON error all surface as
 * ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NavSumAddScoreImpl extends AbstractQuery<NavSumAddScoreResult> {
    private static final String PARS_EXCEPTION = "param incorrect..";
    private static String S_KEY_ADDSCORE = "addScore";
    private static String S_KEY_SCORE = "score";

    public NavSumAddScoreImpl(String scheme) {
        super(scheme);
    }

    /**
     * Rejects null or wrong-type params before any network call. An empty reply, malformed JSON
     * or a missing "code" throws ParseException.
     */
    @Override
    protected NavSumAddScoreResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        if (params == null) {
            throw new ParseException(PARS_EXCEPTION);
        }
        if (!(params instanceof NavSumAddScoreParams)) {
            throw new ParseException(PARS_EXCEPTION);
        }
        SogouMapLog.v("Query", "NavSumAddScoreImpl url:" + url);

        NavSumAddScoreParams queryParams = (NavSumAddScoreParams) params;

        String ret;
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            // deviceId and userId are sent only when non-empty. source is always sent, as
            // String.valueOf of whatever getSource returns.
            if (!NullUtils.isNull(queryParams.getDeviceId())) {
                nameValuePairs.add(new BasicNameValuePair("deviceId", String.valueOf(queryParams.getDeviceId())));
            }
            if (!NullUtils.isNull(queryParams.getUserId())) {
                nameValuePairs.add(new BasicNameValuePair("userId", String.valueOf(queryParams.getUserId())));
            }
            nameValuePairs.add(new BasicNameValuePair("source", String.valueOf(queryParams.getSource())));
            // The form is encoded as GBK. An unsupported charset is rethrown below as
            // ParseException.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "GBK");
            // The pairs are joined with a trailing comma only for the log line, e.g.
            // "deviceId=d1,source=2,". This string is not sent.
            StringBuilder paramsSb = new StringBuilder();
            for (int i = 0; i < nameValuePairs.size(); i++) {
                NameValuePair pairs = nameValuePairs.get(i);
                paramsSb.append(pairs.toString()).append(",");
            }
            SogouMapLog.v("Query", "NavSumAddScoreImpl post param:" + paramsSb.toString());
            ret = mNetUtil.httpPost(url, entity);

            SogouMapLog.v("Query", "NavSumAddScoreImpl ret:" + ret);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        if (NullUtils.isNull(ret)) {
            throw new ParseException(PARS_EXCEPTION);
        }

        NavSumAddScoreResult result = null;
        try {
            result = parseResult(ret);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(PARS_EXCEPTION);
        }
        return result;
    }

    private NavSumAddScoreResult parseResult(String str) throws JSONException {
        JSONObject jsonRet = new JSONObject(str);
        // getInt throws JSONException when "code" is missing or not numeric, and doQuery turns
        // that into ParseException.
        int errorCode = jsonRet.getInt("code");
        NavSumAddScoreResult result = new NavSumAddScoreResult();
        if (errorCode == 0) {
            result.setQueryStatus(0);

            // A missing response object leaves addScore and score at the result's defaults while
            // the status stays 0. Missing keys inside the object read as false and 0.
            JSONObject responseObj = jsonRet.optJSONObject("response");
            if (responseObj != null) {
                boolean flag = responseObj.optBoolean(S_KEY_ADDSCORE);
                result.setAddScore(flag);
                int score = responseObj.optInt(S_KEY_SCORE);
                result.setScore(score);
            }
        } else {
            // Status 1 marks a server-side failure. The code is stored as the HTTP error code, and
            // msg becomes an empty string if absent.
            result.setQueryStatus(1);
            result.setHttpErrorCode(errorCode);
            String errorMsg = jsonRet.optString("msg");
            result.setErrorMsg(errorMsg);
        }
        return result;
    }
}
