/*
 * Loads a user's profile with an HTTP GET, parses the JSON reply into a UserInfoQueryResult
 * holding a UserData, and attaches a clone of the request. Any failure during the request or the
 * parse, including HttpException, is rethrown as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoQueryImpl extends AbstractQuery<UserInfoQueryResult> {

    public UserInfoQueryImpl(String server) {
        super(server);
    }

    @Override
    protected UserInfoQueryResult doQuery(AbstractQueryParams request, String url) throws HttpException,
            ParseException {
        SogouMapLog.v("Query", "UserInfoQueryImpl url:" + url);
        // The cast is outside the try, so a request of another type fails with ClassCastException.
        UserInfoQueryParams params = (UserInfoQueryParams)request;
        try {
            String respString = mNetUtil.httpGet(url);
            UserInfoQueryResult result = parseResult(respString);
            result.setRequest((UserInfoQueryParams)params.clone());
            return result;
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new ParseException(ex.getMessage());
        }
        
    }
    
    private UserInfoQueryResult parseResult(String resultString) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultString);
        // A missing "code" reads as 0 and counts as success, and then "response" must exist. Its
        // "nickname" and "userid" keys, spelled differently from the avatar reply, fill the name
        // and id, with empty strings for absent keys.
        int code = jsonObject.optInt("code");
        int retcode=jsonObject.optInt("ret");
        String msg = jsonObject.optString("msg");
        UserInfoQueryResult result = new UserInfoQueryResult(code, msg);
        if(code == 0) {
            JSONObject obj = jsonObject.getJSONObject("response");
            UserData data = new UserData();
            data.setUserName(obj.optString("nickname"));
            data.setUserId(obj.optString("userid"));
            data.setPhone(obj.optString("phone"));
            data.setLarge_avatar(obj.optString("headurl"));
            result.setUserData(data);
            result.setRet(retcode);
        }
        return result;
    }
    
    
}
