/*
 * Submits a user-name change with an HTTP GET and reports the server's code, message and ret value
 * as a UserNameModifyResult. Only JSON parse errors are turned into ParseException, and no request
 * parameters are attached to the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class UserNameModifyImpl extends AbstractQuery<UserNameModifyResult> {
    private static String S_KEY_CODE = "code";
    private static String S_KEY_RET =  "ret";
    private static String S_KEY_MSG =  "msg";
    
    public UserNameModifyImpl(String server) {
        super(server);
    }

    @Override
    protected UserNameModifyResult doQuery(AbstractQueryParams request, String url) throws HttpException,
            ParseException {
        SogouMapLog.e("Query", "UserNameModifyImpl query");
        try {
            String respString = mNetUtil.httpGet(url);
            return parse(respString);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    private UserNameModifyResult parse(String respStr) throws JSONException{
        JSONObject obj = new JSONObject(respStr);
        // All three keys are read with opt methods, so a missing code or ret becomes 0 and a
        // missing msg becomes an empty string. ret is set whatever the code is.
        int code = obj.optInt(S_KEY_CODE);
        String msg = obj.optString(S_KEY_MSG);
        UserNameModifyResult result = new UserNameModifyResult(code, msg);
        result.setRet(obj.optInt(S_KEY_RET));
        return result;
    }
}
