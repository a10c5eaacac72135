/*
 * Fetches a user's profile with an HTTP GET and converts the JSON reply into a
 * UserInfoQueryResult. fetch delegates to executeQuery, which reads the reply text, parses it in
 * parseUserInfoResponse, and attaches a clone of the UserInfoQueryParams. Errors in either the
 * fetch or the parse are rethrown as ParseException with the original message.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.http.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoQuery extends AbstractQuery {
    @Override
    protected Object fetch(AbstractQueryParams param, String url) {
        return executeQuery(param, url);
    }

    public UserInfoQuery(String referer) {
        super(referer);
    }

    protected UserInfoQueryResult executeQuery(AbstractQueryParams param,
                                               String path) {
        Logger2.verbose("Query", "UserInfoQueryImpl url:" + path);
        String json = "";
        // The params are used only to clone onto the result; the path passed in is fetched as
        // given.
        UserInfoQueryParams uparam = (UserInfoQueryParams) param;
         try {

        	 json = HttpHelper.getString(path);

        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        UserInfoQueryResult result;
        try {
            result = parseUserInfoResponse(json);
            result.setRequest((UserInfoQueryParams) uparam.clone());
        } catch (Exception e1) {
            e1.printStackTrace();
            throw new ParseException(e1.getMessage());
        }
        return result;
    }

    /**
     * Every result carries "code" and "msg"; user data and ret are set only when code is 0.
     * Example: {"code":0,"ret":1,"msg":"","response":{"nickname":"a"}} yields nickname "a", head
     * URL "" and ret 1.
     */
    private UserInfoQueryResult parseUserInfoResponse(String jsonStr)
            throws JSONException {

        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        int ret = json.optInt("ret");
        String msg = json.optString("msg");
        UserInfoQueryResult ret2 = new UserInfoQueryResult(code, msg);
        // A missing "code" is read by optInt as 0. getJSONObject then throws JSONException if
        // "response" is absent or not an object, and executeQuery turns that into ParseException.
        if(code == 0){
        	JSONObject response = json.getJSONObject("response");
            UserData info = new UserData();
            info.setNickName(response.optString("nickname"));
            info.setHeadUrl(response.optString("headurl"));
            ret2.setUserData(info);
            ret2.setRet(ret);
        }

        return ret2;
    }

}
