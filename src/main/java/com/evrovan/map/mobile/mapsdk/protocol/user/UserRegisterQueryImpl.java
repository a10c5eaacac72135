/*
 * Starts a registration by form-POSTing the phone number and password, GBK-encoded, to the url.
 * Unlike the login query, the password is sent as given, not as a digest. The result's message is
 * the response field when ret is 0 and msg otherwise. The result carries a clone of the params as
 * its request, and all failures inside the try become ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册--接口
 *
 */
public final class UserRegisterQueryImpl extends AbstractQuery<UserRegisterQueryResult> {
	
    /**
     * 手机号
     */
    private final static String PARAM_PHONE_NUM = "mobile";
    /**
     * 密码
     */
    private final static String PARAM_PASSWD = "passwd";
    
    public UserRegisterQueryImpl(String url) {
		super(url);
	}

	@Override
	protected String getFunName() {
		return "User";
	}

	@Override
	protected UserRegisterQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserRegisterQueryImpl url:" + url);
        HttpEntity requestEntity = null;
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // Because the cast is outside the try, a params object of another type raises
        // ClassCastException instead of ParseException.
        UserRegisterQueryParams registerParams = (UserRegisterQueryParams)params;
        UserRegisterQueryResult result = null;
        try {
        	pairs.add(new BasicNameValuePair(PARAM_PHONE_NUM, String.valueOf(registerParams.getPhoneNumber())));
        	pairs.add(new BasicNameValuePair(PARAM_PASSWD, registerParams.getPassword()));
            requestEntity = new UrlEncodedFormEntity(pairs, "GBK");
        	String content = mNetUtil.httpPost(url, requestEntity);
            // The raw reply is logged before parsing, so malformed replies can still be seen in
            // the log.
            SogouMapLog.v("Query", "post ret:" + content);
            result = parseResult(content);
            result.setRequest((UserRegisterQueryParams)registerParams.clone());
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
	}
	
	private UserRegisterQueryResult parseResult(String content) throws JSONException {
        JSONObject jObject = new JSONObject(content);
        int retCode = jObject.optInt("ret");
        String remind = jObject.optString("msg");
        // response is read as a plain string, unlike the confirm query's object. Example:
        // {"ret":0,"response":"sent"} gives (0,"sent"), while {"ret":5,"msg":"taken"} gives
        // (5,"taken").
        String response = jObject.optString("response");
        if (retCode == 0) {
            return new UserRegisterQueryResult(retCode, response);
        }
        return new UserRegisterQueryResult(retCode, remind);
	}
}
