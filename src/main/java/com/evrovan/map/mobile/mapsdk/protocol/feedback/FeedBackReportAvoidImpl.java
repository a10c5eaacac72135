/*
 * Sends a report-avoid feedback request by HTTP GET and reads the reply into a
 * FeedBackReportAvoidResult that carries the server message. doQuery fetches and logs the body,
 * passes it to parseResult, and stores a clone of the FeedBackReportParams on any non-null result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackReportAvoidImpl
        extends AbstractQuery<FeedBackReportAvoidResult> {
    public static String S_KEY_STATUS = "status";
    private static String S_KEY_MESSAGE = "message";

    public FeedBackReportAvoidImpl(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected FeedBackReportAvoidResult doQuery(AbstractQueryParams params,
                                                String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "FeedBackReportAvoidImpl url:" + url);
        String retString = mNetUtil.httpGet(url);
        SogouMapLog.v("Query", "FeedBackReportAvoidImpl ret:" + retString);
        try {
            // Unlike the list query, a null parse is returned to the caller as it is rather than
            // turned into a ParseException.
            FeedBackReportAvoidResult result = parseResult(retString);
            if (result != null && params instanceof FeedBackReportParams) {
                FeedBackReportParams retparams = (FeedBackReportParams) params
                        .clone();
                result.setRequest(retparams);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Returns null for an empty reply or a code other than 0; otherwise it returns a result whose
     * message is set only when the inner status is 0.
     */
    private FeedBackReportAvoidResult parseResult(String ret)
            throws JSONException {
        if (NullUtils.isNull(ret)) {
            return null;
        }

        FeedBackReportAvoidResult resultObj = null;

        JSONObject jsonAll;
        try {
            // Malformed JSON is rethrown, so doQuery reports it as a ParseException carrying the
            // parser's message.
            jsonAll = new JSONObject(ret);

            int code = jsonAll.optInt("code", -1);
            if (code != 0) {
                return null;
            }
            resultObj = new FeedBackReportAvoidResult();
            JSONObject json = jsonAll.optJSONObject("response");

            // Any status other than 0, including a missing one, leaves the message unset on an
            // otherwise empty result.
            int status = json.optInt(S_KEY_STATUS, -1);
            if (status == 0) {
                String message = json.optString(S_KEY_MESSAGE);
                resultObj.setMessage(message);
            }
        } catch (JSONException e) {
            // malformed JSON: pass the error on to the caller
            throw e;
        }
        return resultObj;
    }
}
