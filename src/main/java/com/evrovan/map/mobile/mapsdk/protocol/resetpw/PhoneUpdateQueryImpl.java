/*
 * Runs the phone-number query: doQuery gets the response text, parses it with parseResult and
 * attaches a clone of the params when they are PhoneUpdateQueryParams. parseResult reads every
 * required field with throwing getters, so a missing code, or for code 0 a missing response,
 * phonenumber or number, surfaces as a JSONException that doQuery rethrows as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.resetpw;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneUpdateQueryImpl extends AbstractQuery<PhoneUpdateQueryResult> {
	
	private static String S_KEY_PHONENUMBER = "phonenumber";	
	private static String S_KEY_NUMBER = "number";
	private static String S_KEY_FINAL = "final";	

	public PhoneUpdateQueryImpl(String serverUrl) {
		super(serverUrl);
	}

	@Override
	protected PhoneUpdateQueryResult doQuery(AbstractQueryParams queryParams, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query","ResetPwPhoneQueryImpl url:" + url);
		String result = mNetUtil.httpGet(url);
		try{
			PhoneUpdateQueryResult resultObj = parseResult(result);
			if (queryParams instanceof PhoneUpdateQueryParams) {
				resultObj.setRequest((PhoneUpdateQueryParams)queryParams.clone());
			}
			return resultObj;
		}catch(JSONException e){
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	private PhoneUpdateQueryResult parseResult(String json)
			throws JSONException {
		JSONObject jObj = new JSONObject(json);
		int code = jObj.getInt("code");
		String msg = "";
		// The message is always empty; only the code and, for code 0, the phone fields come from
		// the JSON.
		PhoneUpdateQueryResult result = new PhoneUpdateQueryResult(code, msg);
		if (code == 0) {
			JSONObject response = jObj.getJSONObject("response");
			JSONObject phonenumber = response.getJSONObject(S_KEY_PHONENUMBER);
			long number = phonenumber.getLong(S_KEY_NUMBER);			
			// An absent final key leaves the flag false, while a present value that is not a
			// boolean makes getBoolean throw.
			boolean isFinal = false;
			if(phonenumber.has(S_KEY_FINAL)){
				isFinal = phonenumber.getBoolean(S_KEY_FINAL);
			}
			result.setFinal(isFinal);
			// The number passes through a long, so its text is normalised: a string value "0123"
			// is stored as "123".
			result.setPhoneNumber(String.valueOf(number));		
		}		
		return result;
	}

	@Override
	protected String getFunName() {
		return "Password";
	}	

}
