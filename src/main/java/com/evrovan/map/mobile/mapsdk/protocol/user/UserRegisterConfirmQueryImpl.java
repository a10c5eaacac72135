/*
 * Confirms a registration by form-POSTing the phone number and verification code, GBK-encoded, to
 * the url. The JSON reply becomes a result with ret and msg. When ret is 0, it also gets a
 * UserData filled from the response object with the same fields a login returns. The result
 * carries a clone of the params as its request, and every failure inside the try is rethrown as
 * ParseException.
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
 * 注册确认--接口
 *
 */
public final class UserRegisterConfirmQueryImpl extends AbstractQuery<UserRegisterConfirmQueryResult> {
	
    /**
     * 手机号
     */
    private final static String PARAM_PHONE_NUM = "mobile";
    /**
     * 验证码
     */
    private final static String PARAM_REG_CODE = "regcode";
    
    public UserRegisterConfirmQueryImpl(String url) {
		super(url);
	}

	@Override
	protected String getFunName() {
		return "User";
	}

	@Override
	protected UserRegisterConfirmQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserRegisterConfirmQueryImpl url:" + url);
        HttpEntity requestEntity = null;
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // This cast runs before the try, so params of any other type throw ClassCastException
        // rather than ParseException.
        UserRegisterConfirmQueryParams confirmParams = (UserRegisterConfirmQueryParams)params;
        UserRegisterConfirmQueryResult result = null;
        try {
        	// String.valueOf turns the phone number into text for the form field, whatever type
        	// getPhoneNumber returns.
        	pairs.add(new BasicNameValuePair(PARAM_PHONE_NUM, String.valueOf(confirmParams.getPhoneNumber())));
        	pairs.add(new BasicNameValuePair(PARAM_REG_CODE, confirmParams.getVerificationCode()));
            requestEntity = new UrlEncodedFormEntity(pairs, "GBK");
        	String content = mNetUtil.httpPost(url, requestEntity);
            // If parseResult throws, setRequest is skipped and the JSONException is rewrapped as
            // ParseException by the catch below.
            result = parseResult(content);
            result.setRequest((UserRegisterConfirmQueryParams)confirmParams.clone());
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
	}
	
	private UserRegisterConfirmQueryResult parseResult(String content) throws JSONException {
        JSONObject jObject = new JSONObject(content);
        int retCode = jObject.optInt("ret");
        String remind = jObject.optString("msg");
        UserRegisterConfirmQueryResult result = new UserRegisterConfirmQueryResult(retCode, remind);
        // optInt gives 0 for a missing ret, so that case also takes this branch. It then needs a
        // response object, or getJSONObject throws JSONException. Missing user fields become empty
        // strings.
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
