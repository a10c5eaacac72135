/*
 * Runs a sign-in status query. It fetches the URL with an HTTP GET and parses the JSON reply into
 * a SignInQueryResult. When the params are SignInQueryParams, a clone of them is attached to the
 * result. A JSONException is printed and then rethrown as ParseException, so callers see only
 * HttpException or ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.usercenter.sign_in;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInQueryImpl extends AbstractQuery<SignInQueryResult> {

    private static String S_KEY_SIGN_IN_STATUS = "isSigned";
    private static String S_KEY_SIGN_IN_SCORE = "signScore";

    public SignInQueryImpl(String url) {
        super(url);
    }

    @Override
    protected SignInQueryResult doQuery(AbstractQueryParams params, String url)
            throws HttpException, ParseException {
        SogouMapLog.v("Query", "SignInQueryResult url:" + url);
        String json = mNetUtil.httpGet(url);
        try {
            SignInQueryResult result = parseResult(json);
            if (params instanceof SignInQueryParams) {
                // A clone is stored rather than the caller's object. Any other param type leaves
                // the result's request unset.
                result.setRequest((SignInQueryParams) params.clone());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private SignInQueryResult parseResult(String json) throws JSONException {
        JSONObject jsonObj = new JSONObject(json);
        int code = jsonObj.getInt("code");
        String msg = jsonObj.optString("msg");
        SignInQueryResult qResult = new SignInQueryResult(code, msg);
        // The response object is read only when code is zero. Any other code gives a result
        // holding just code and msg. Missing isSigned or signScore keys fall back to false and 0
        // through the opt getters.
        if (code == 0) {
            JSONObject response = jsonObj.getJSONObject("response");
            qResult.setHasSignIn(response.optBoolean(S_KEY_SIGN_IN_STATUS));
            qResult.setSignScore(response.optInt(S_KEY_SIGN_IN_SCORE));
        }
        return qResult;
    }
}
