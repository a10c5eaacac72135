/*
 * Performs a login by HTTP GET on a url that already carries its parameters. It parses the JSON
 * reply into a User3rdLoginQueryResult holding ret and msg, plus a UserData built from the
 * response object when ret is 0. Unlike the other user queries in this package shown here, it
 * attaches no request to the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录--接口
 *
 */
public final class User3rdLoginQueryImpl extends AbstractQuery<User3rdLoginQueryResult> {
	
    public User3rdLoginQueryImpl(String url) {
		super(url);
	}

	@Override
	protected String getFunName() {
		return "User";
	}

	@Override
	protected User3rdLoginQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserLoginQueryImpl url:" + url);
        String content = "";
        User3rdLoginQueryResult result = null;
        try {
            content = mNetUtil.httpGet(url);
            result = parseResult(content);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
	}
	
	private User3rdLoginQueryResult parseResult(String content) throws JSONException {
        JSONObject jObject = new JSONObject(content);
        // optInt yields 0 when ret is missing, so such a reply takes the success branch.
        // getJSONObject then throws JSONException if no response object is present.
        int retCode = jObject.optInt("ret");
        String remind = jObject.optString("msg");
        User3rdLoginQueryResult result = new User3rdLoginQueryResult(retCode, remind);
        if (retCode == 0) {
            JSONObject jResponse = jObject.getJSONObject("response");
            UserData userData = new UserData();
            userData.setUserName(jResponse.optString("name"));
            userData.setUserId(jResponse.optString("userId"));
            userData.setAccountType(jResponse.optString("accountType"));
            userData.setUserKey(jResponse.optString("key"));
            userData.setUserToken(jResponse.optString("token"));
            result.setUserData(userData);
        }
        return result;
	}
}
