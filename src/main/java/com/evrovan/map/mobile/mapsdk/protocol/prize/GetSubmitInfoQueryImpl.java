/*
 * Fetches a user's previously submitted contact details by GET and maps the JSON reply onto a
 * GetSubmitInfoQueryResult. A top-level code of 200 means success (status 0), and the name, phone,
 * address and QQ are read from a JSON string nested in response.info. Any other code gives status
 * 1, with that code and msg kept as the error. JSON failures become ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSubmitInfoQueryImpl extends AbstractQuery<GetSubmitInfoQueryResult> {

	private static String S_KEY_INFO = "info";
	private static String S_KEY_NAME = "n";
	private static String S_KEY_PHONE = "p";
	private static String S_KEY_ADDRESS = "addr";
	private static String S_KEY_QQ = "qq";

	public GetSubmitInfoQueryImpl(String server) {
		super(server);
	}

	@Override
	protected GetSubmitInfoQueryResult doQuery(AbstractQueryParams aQueryParams,
			String aUrlStr) throws HttpException, ParseException {
	    SogouMapLog.v("Query", "GetSubmitInfoQuery url:" + aUrlStr);
        String response = mNetUtil.httpGet(aUrlStr);
        try {
            return parseResult(response);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
	}
	
	private GetSubmitInfoQueryResult parseResult(String aJsonStr)throws JSONException{
		JSONObject responseObject = new JSONObject(aJsonStr);
		int code = responseObject.getInt("code");
		
		GetSubmitInfoQueryResult result  =new GetSubmitInfoQueryResult();

		// Success here is code 200, not 0 as in GetPrizeRuleQueryImpl.
		if(code == 200 ){
			result.setmQueryStatus(0);
			JSONObject jsonObject = responseObject.optJSONObject("response");

			if (jsonObject != null) {
				// "info" holds JSON encoded as a string, so it is parsed a second time. A missing
				// info gives "", and the constructor below then throws JSONException, which
				// doQuery turns into ParseException.
				String info = jsonObject.optString(S_KEY_INFO);
				
				jsonObject = new JSONObject(info);

				result.setName(jsonObject.optString(S_KEY_NAME));
				result.setQq(jsonObject.optString(S_KEY_QQ));
				result.setAddress(jsonObject.optString(S_KEY_ADDRESS));
				result.setPhone(jsonObject.optString(S_KEY_PHONE));
			}
		}
		else{
			result.setmQueryStatus(1);

			// The code from the JSON body, for example 500, is stored as the HTTP error code.
			result.setmHttpErrorCode(code);
			result.setmErrorMsg(responseObject.optString("msg"));
		}
		return result;

	}
}
