/*
 * Fetches the reply for a URL through the inherited config's get, parses it into a
 * PhoneUpdateQueryResult, and attaches the request params' clone(). fetch delegates to
 * queryPhoneUpdate, which calls parseResult. Any JSONException from the required fields is
 * rethrown as a ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.resetpw;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneUpdateQuery extends AbstractQuery {
	private static String KEY_PHONE_NUMBER = "phonenumber";
	private static String KEY_NUMBER = "number";
	private static String KEY_FINAL = "final";

	public PhoneUpdateQuery(String method) {
		super(method);
	}

	@Override
	protected Object fetch(AbstractQueryParams request, String requestUrl) {
		return queryPhoneUpdate(request, requestUrl);
	}

	protected PhoneUpdateQueryResult queryPhoneUpdate(AbstractQueryParams request, String requestUrl) {
		Logger2.verbose("Query", "ResetPwPhoneQueryImpl url:" + requestUrl);
		String response = config.get(requestUrl);
		PhoneUpdateQueryResult result = null;
		try {
			result = parseResult(response);
			// parseResult either returns a result or throws, so result is used here without a null
			// check.
			if (request instanceof PhoneUpdateQueryParams) {
				result.setRequest((PhoneUpdateQueryParams)request.clone());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		return result;
	}
	/**
	 * A missing code, response, phonenumber or number throws JSONException, which queryPhoneUpdate rethrows
	 * as ParseException.
	 */
	private PhoneUpdateQueryResult parseResult(String response) throws JSONException {
		JSONObject global = new JSONObject(response);
		// code must be present and numeric; getInt accepts either a JSON number or a numeric
		// string.
		int code = global.getInt("code");
		// The message is always empty, because no msg field is read from the reply.
		PhoneUpdateQueryResult result = new PhoneUpdateQueryResult(code, "");
		if (0 == code) {
			JSONObject response_json = global.getJSONObject("response");
			JSONObject phone = response_json.getJSONObject(KEY_PHONE_NUMBER);
			// The number is read as a long and stored as its decimal string, so 12345678901
			// becomes "12345678901", and a string value "0123" ends up as "123".
			long phoneNumber = phone.getLong(KEY_NUMBER);
			boolean isFinal = false;
			// final is optional and defaults to false; if present, it must be readable as a
			// boolean, or getBoolean throws.
			if (phone.has(KEY_FINAL)) {
				isFinal = phone.getBoolean(KEY_FINAL);
			}
			result.setFinal(isFinal);
			result.setPhoneNumber(String.valueOf(phoneNumber));
		}		 
		return result;
	}
}
