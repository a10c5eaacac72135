/*
 * Fetches a research or update notice with an HTTP GET and parses the JSON reply into a
 * UserResearchInfoQueryResult, attaching a clone of the request parameters. doQuery turns JSON
 * errors into ParseException, while network failures from httpGet reach the caller as
 * HttpException. parseResult reads "code" strictly, so a reply without it fails, and it fills in
 * the research info only when the server reports an update.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserResearchInfoQueryImpl extends AbstractQuery<UserResearchInfoQueryResult> {

    private static String S_KEY_VERSION = "version";
    private static String S_KEY_DESC = "desc";
    private static String S_KEY_UPDATE = "update";

    public UserResearchInfoQueryImpl(String server) {
        super(server);
    }

    /**
     * Only JSONException is caught here. The clone is attached only for
     * UserResearchInfoQueryParams requests, so any other params type gives a result with no
     * request set.
     */
    @Override
    protected UserResearchInfoQueryResult doQuery(AbstractQueryParams request, String url) throws HttpException,
            ParseException {
        SogouMapLog.v("Query", "UserResearchInfoQueryImpl url:" + url);
        String respString = mNetUtil.httpGet(url);
        try {
            UserResearchInfoQueryResult result = parseResult(respString);
            if (request instanceof UserResearchInfoQueryParams) {
                result.setRequest((UserResearchInfoQueryParams) request.clone());
            }
            return result;
        } catch (JSONException ex) {
            ex.printStackTrace();
            throw new ParseException(ex.getMessage());
        }

    }

    /**
     * { "code": 0, "response": { "update": false } }
     * 
     * { "code": 0, "response": { "update": true, "version": "...", "desc":
     * "..." } }
     */
    private UserResearchInfoQueryResult parseResult(String respString) throws JSONException {
        JSONObject jsonObject = new JSONObject(respString);
        // getInt throws when "code" is absent or not numeric, and that reaches the caller as
        // ParseException. The message is always empty because the reply's text is not read.
        int code = jsonObject.getInt("code");
        String msg = "";
        UserResearchInfoQueryResult result = new UserResearchInfoQueryResult(code, msg);
        if (code == 0) {
            JSONObject r = jsonObject.getJSONObject("response");

            result.setUpdate(r.getBoolean(S_KEY_UPDATE));

            // When update is true, "version" is required and getString throws if it is missing,
            // while "desc" falls back to an empty string. When update is false, no info object is
            // set.
            if (result.isUpdate()) {
                UserResearchInfoQueryResult.UserResearchInfo info = new UserResearchInfoQueryResult.UserResearchInfo();
                info.setVersion(r.getString(S_KEY_VERSION));
                info.setDesc(r.optString(S_KEY_DESC));
                result.setResearchInfo(info);
            }

        }
        return result;
    }

    @Override
    protected String getFunName() {
        return "Research";
    }
}
