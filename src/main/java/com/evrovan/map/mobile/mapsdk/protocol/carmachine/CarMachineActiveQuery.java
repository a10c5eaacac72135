/*
 * Requests the activation URL through HttpClient2 and turns the JSON reply into a
 * CarMachineActiveQueryResult. fetch hands off to query, which has parseActiveResult do the
 * request and parsing, then stores request.clone() on the result. HTTP and JSON failures leave as
 * ParseException rather than as a null result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车机激活查询
 *
 */
public class CarMachineActiveQuery extends AbstractQuery {

	public CarMachineActiveQuery(String carMachineBaseUrl) {
		super(carMachineBaseUrl);
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return query(params, url);
	}

	/**
	 * params must be a CarMachineActiveQueryParams, or the cast throws ClassCastException; the
	 * reply is parsed before the request is attached to the result.
	 */
	protected CarMachineActiveQueryResult query(AbstractQueryParams params, String url) {
		Logger2.verbose("Query", "CarMachineActiveQueryResult url:" + url);
		CarMachineActiveQueryParams request = (CarMachineActiveQueryParams) params;
		CarMachineActiveQueryResult carMachingActiveResult = parseActiveResult(url);
		carMachingActiveResult.setRequest(request.clone());
		return carMachingActiveResult;
	}

	private CarMachineActiveQueryResult parseActiveResult(String url) {
		Logger2.verbose("Query", "CarMachineActiveQueryResult url:" + url);
		CarMachineActiveQueryResult activeResult = null;
		try {
			String actionResult = HttpClient2.request(url);
			// These defaults stand when the body is empty or a key is missing: a body of
			// {"code":0} gives code 0, message "" and result false.
			int retCode = -1;
			String retMsg = "";
			boolean activeResponseResult = false;
			if (EmptyUtils.isNotEmpty(actionResult)) {
				JSONObject json = new JSONObject(actionResult);
				if (json.has("code")) {
					retCode = json.optInt("code");
				}
				if (json.has("response")) {
					JSONObject response = json.optJSONObject("response");
					if (response != null) {
						if (response != null) {
							if (response.has("message")) {
								retMsg = response.optString("message");
							}
							if (response.has("result")) {
								activeResponseResult = response.optBoolean("result");
							}
						}
					}
				}
			}
			// The result is built even for an empty body, so callers see code -1 rather than null.
			activeResult = new CarMachineActiveQueryResult(retCode, retMsg, activeResponseResult);
		} catch (HttpException e) {
			// Both checked exceptions are rethrown as ParseException carrying only the original
			// message.
			throw new ParseException(e.getMessage());
		} catch (JSONException e) {
			throw new ParseException(e.getMessage());
		}
		return activeResult;
	}
}
