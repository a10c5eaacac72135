/*
 * Logs a user in by form-POSTing the account name, a lowercase MD5 hex digest of the password and
 * md5=1 to the url, GBK-encoded. The JSON reply becomes a UserLoginQueryResult with ret and msg,
 * and with a UserData filled from the response object when ret is 0. The result carries a clone of
 * the login params as its request. Network, digest and parse failures inside the try all surface
 * as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.security.MessageDigest;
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
 * 登录--接口
 *
 */
public final class UserLoginQueryImpl extends AbstractQuery<UserLoginQueryResult> {
    
    /**
     * 账号
     */
    private final static String PARAM_UID = "uid";
    /**
     * 密码
     */
    private final static String PARAM_PASSWD = "passwd";
    /**
     * 是否md5加密
     */
    private final static String PARAM_IS_MD5 = "md5";
	
    public UserLoginQueryImpl(String url) {
		super(url);
	}

	@Override
	protected String getFunName() {
		return "User";
	}

	@Override
	protected UserLoginQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "UserLoginQueryImpl url:" + url);
        HttpEntity requestEntity = null;
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        String content = "";
        // The cast sits outside the try, so a params object of another type raises
        // ClassCastException instead of ParseException.
        UserLoginQueryParams loginParams = (UserLoginQueryParams)params;
        UserLoginQueryResult result = null;
        try {
        	pairs.add(new BasicNameValuePair(PARAM_UID, loginParams.getName()));
            // getBytes uses the platform default charset, so the digest of non-ASCII passwords
            // depends on that charset.
            byte[] passwordBytes = loginParams.getPassword().getBytes();
            MessageDigest alga = MessageDigest.getInstance("MD5");
            alga.update(passwordBytes);
            byte[] digesta = alga.digest();
            StringBuilder md5StringBuilder = new StringBuilder();
            for (byte b : digesta) {
                // Each byte becomes two uppercase hex digits, and the whole string is lowercased
                // afterwards. Example: bytes 0x0A and 0xFF give "0AFF", then "0aff"; the 16-byte
                // MD5 digest always yields 32 characters.
                md5StringBuilder.append(String.format("%02X", b));
            }
            String passwordStr = md5StringBuilder.toString().toLowerCase();

        	pairs.add(new BasicNameValuePair(PARAM_PASSWD, passwordStr));
        	// The md5 field is set to 1 so the passwd value is marked as a digest rather than
        	// plain text.
        	pairs.add(new BasicNameValuePair(PARAM_IS_MD5, String.valueOf(1)));
            requestEntity = new UrlEncodedFormEntity(pairs, "GBK");
            content = mNetUtil.httpPost(url, requestEntity);
            result = parseResult(content);
            // The request is attached only after parseResult returns; a JSONException skips this
            // and leaves through the catch.
            result.setRequest((UserLoginQueryParams)loginParams.clone());
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
	}
	
	private UserLoginQueryResult parseResult(String content) throws JSONException {
        JSONObject jObject = new JSONObject(content);
        int retCode = jObject.optInt("ret");
        String remind = jObject.optString("msg");
        UserLoginQueryResult result = new UserLoginQueryResult(retCode, remind);
        // UserData is filled only for ret 0. Its fields take empty strings where the response
        // object lacks a key, since optString defaults to "".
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
