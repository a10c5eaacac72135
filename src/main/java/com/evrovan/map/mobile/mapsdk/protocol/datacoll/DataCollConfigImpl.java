/*
 * Fetches a JSON document with an HTTP GET and wraps its code, msg and response object in a
 * DataCollConfigQueryResult that also carries the request params.
 */
package com.evrovan.map.mobile.mapsdk.protocol.datacoll;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCollConfigImpl extends AbstractQuery<DataCollConfigQueryResult>{
	
	public DataCollConfigImpl(String url) {
		super(url);
	}

	@Override
	protected DataCollConfigQueryResult doQuery(AbstractQueryParams param,
			String baseUrl) throws HttpException, ParseException {
		SogouMapLog.v("Query", "DataCollConfigImpl url:" + baseUrl);
		
		try {
			// The GET runs before the params type is checked, so a param of another type still
			// sends a request and then gets null back. Any failure here or in parse is rethrown as
			// ParseException carrying only the message.
			String ret = mNetUtil.httpGet(baseUrl);
			if (param instanceof DataCollConfigQueryParam) {
				DataCollConfigQueryResult data = parse(ret);
				data.setRequest((DataCollConfigQueryParam) param);
				return data;
			}
			else {
				return null;
			}
		}
		catch (Exception e ) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	private DataCollConfigQueryResult parse(String ret) throws JSONException {
		JSONObject jsonAll = new JSONObject(ret);
		
		// Missing keys do not fail: code becomes 0, msg becomes "" and the response JSON becomes
		// null.
		int code = jsonAll.optInt("code");
		String msg = jsonAll.optString("msg");
		
		DataCollConfigQueryResult ret1 = new DataCollConfigQueryResult(code, msg);
		ret1.setResultJson(jsonAll.optJSONObject("response"));
		
		return ret1;
	}

}
