/*
 * Fetches subject update info by HTTP GET and parses it into a SubjectUpdateQueryResult that holds
 * a version string and an expiry time. doQuery logs the URL, downloads the body, parses it,
 * attaches a clone of matching parameters, and turns JSONException into ParseException. For code 0
 * the expiry is the last second of the day given in "et", in yyyyMMdd form. When "et" is absent or
 * unparsable, the current day is used instead.
 */
package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectUpdateQueryImpl extends AbstractQuery<SubjectUpdateQueryResult> {

    public SubjectUpdateQueryImpl(String url) {
        super(url);
    }

    @Override
    protected SubjectUpdateQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException,
            ParseException {
        SogouMapLog.v("Query", "SubjectUpdateQueryImpl url:" + url);

        String httpGet = mNetUtil.httpGet(url);
        try {
            SubjectUpdateQueryResult result = parseResult(httpGet);
            if (params instanceof SubjectUpdateQueryParams) {
                result.setRequest((SubjectUpdateQueryParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private SubjectUpdateQueryResult parseResult(String result) throws JSONException {
        JSONObject json = new JSONObject(result);

        int code = json.getInt("code");
        String msg = json.has("msg") ? json.getString("msg") : "";

        SubjectUpdateQueryResult pririesResult = new SubjectUpdateQueryResult(code, msg);
        if (code == 0) {
            JSONObject response = json.getJSONObject("response");
            // version is optional, and when it is absent no version is set on the result.
            if (response.has(S_KEY_VERSION)) {
                pririesResult.setVersion(response.getString(S_KEY_VERSION));
            }
            // Starts as the current time, so a missing or malformed et falls back to today. A date
            // parse failure is only printed and does not fail the query.
            Date et = new Date();
            if (response.has(S_KEY_ET)) {
                String timestr = response.getString(S_KEY_ET);
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                try {
                    et = df.parse(timestr);
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
            // These setters work in the default time zone and move the time to 23:59:59 of the
            // same day. For example, a parsed et at local midnight becomes 23:59:59 that day.
            // Milliseconds are not reset, so they stay 0 for a parsed et and keep the current
            // value for the fallback. getTime then gives epoch milliseconds.
            et.setHours(23);
            et.setMinutes(59);
            et.setSeconds(59);
            pririesResult.setExpireTime(et.getTime());
        }
        return pririesResult;
    }

    @Override
    protected String getFunName() {
        return "Subject";
    }

    private static String S_KEY_VERSION = "version";
    private static String S_KEY_ET = "et";

}
