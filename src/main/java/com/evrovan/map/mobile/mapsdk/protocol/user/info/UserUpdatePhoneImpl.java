/*
 * Sends a phone-number update with an HTTP GET and builds a UserUpdatePhoneResult from the reply's
 * code, message and ret. The phone in the result's UserData comes from the request parameters, not
 * from the reply, whose "response" object is not read. A clone of the parameters is attached, and
 * only JSON errors become ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdatePhoneImpl extends AbstractQuery<UserUpdatePhoneResult>{
    private static String S_KEY_CODE = "code";
    private static String S_KEY_RET =  "ret";
    private static String S_KEY_MSG =  "msg";

    public UserUpdatePhoneImpl(String server) {
        super(server);
    }

    @Override
    protected UserUpdatePhoneResult doQuery(AbstractQueryParams request, String url) throws HttpException,
            ParseException {
        SogouMapLog.e("Query", "UserUpdatePhoneImpl query");
        // The cast comes before the try, so a request of another type fails with
        // ClassCastException.
        UserUpdatePhoneParams p= (UserUpdatePhoneParams) request;
        try {
            UserUpdatePhoneResult result =parse(mNetUtil.httpGet(url),p.getmPhoneNum());
            result.setRequest((UserUpdatePhoneParams) p.clone());
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
    
    /*{“code”：0，”ret”: 0，
    ”msg”: “success”，
    ”response” ： {  }}*/
    
    private UserUpdatePhoneResult parse(String respStr,String phone) throws JSONException{
        JSONObject obj = new JSONObject(respStr);
        int code = obj.optInt(S_KEY_CODE);
        String msg = obj.optString(S_KEY_MSG);
        int ret=obj.optInt(S_KEY_RET);
        UserData data = new UserData();
        // The phone is set even when code or ret signal failure, so callers must check those
        // values before relying on it.
        data.setPhone(phone);
        UserUpdatePhoneResult result = new UserUpdatePhoneResult(code, msg);
        result.setRet(ret);
        result.setUserData(data);
        return result;
    }
}
