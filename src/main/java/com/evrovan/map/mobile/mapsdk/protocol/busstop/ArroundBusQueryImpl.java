/*
 * Fetches nearby bus-stop data by HTTP GET and strips a fixed wrapper from the reply. It returns
 * the raw "busStation" string inside an ArroundBusQueryResult whose status is always 0 with an
 * empty message. getModName reports "Stop", and a JSONException becomes ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.busstop;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class ArroundBusQueryImpl extends AbstractQuery<ArroundBusQueryResult> {

	public ArroundBusQueryImpl(String url) {
		super(url);
	}

	@Override
	protected String getModName() {
		return "Stop";
	}

	@Override
	protected ArroundBusQueryResult doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query","ArroundBusQueryImpl url:"+url);
		String json = mNetUtil.httpGet(url);
		
		String busResult;
		
		try {
			busResult = parseResult(json);
			ArroundBusQueryResult queryRes = new ArroundBusQueryResult(0,"");
			
			if (params instanceof ArroundBusQueryParams) {
				queryRes.setRequest((ArroundBusQueryParams)params.clone());
			}
			queryRes.setBusResult(busResult);
			return queryRes;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	private String parseResult(String json) throws JSONException {
		// The body is expected to be "_&&_(", then JSON, then one trailing character. For
		// "_&&_({\"busStation\":\"x\"})", substring keeps index 5 up to length-1, giving
		// {"busStation":"x"}.
		int KEY_WORD_LEN = "_&&_(".length();
		
		String str = json.substring(KEY_WORD_LEN, json.length()-1);
		JSONObject json_ = new JSONObject(str);
		// The value is returned as a string without further parsing. getString throws when the key
		// is missing, which surfaces as ParseException.
		String busResult = json_.getString("busStation");
		SogouMapLog.i("Query", " str is " +json_.getString("busStation"));
		return busResult;

	}

}
