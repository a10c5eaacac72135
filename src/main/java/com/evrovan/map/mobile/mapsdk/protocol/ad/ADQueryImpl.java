/*
 * Fetches an ad list by HTTP GET and turns the JSON reply into an ADQueryResult. doQuery gets the
 * body and hands it to parseResult, which builds the result from the code, msg and response
 * fields. doQuery then attaches a clone of the request params when they are ADQueryParams. A
 * JSONException at any of these steps reaches the caller as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.ad;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ADQueryImpl extends AbstractQuery<ADQueryResult> {

	public ADQueryImpl(String url) {
		super(url);
	}

	@Override
	protected ADQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
		SogouMapLog.v("Query", "ADQueryImpl:" + url);

		String json = mNetUtil.httpGet(url);
		ADQueryResult result;
		try {
			result = parseResult(json);

			if (params instanceof ADQueryParams) {
				result.setRequest((ADQueryParams) params.clone());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
		return result;
	}

	private ADQueryResult parseResult(String json) throws JSONException {
		JSONObject resJson = new JSONObject(json);

		// "code" is required, since getInt throws when it is missing or not numeric, while "msg"
		// is optional. A non-zero code gives a result with only status and message.
		int statusCode = resJson.getInt("code");
		ADQueryResult queryRes = new ADQueryResult(statusCode, resJson.optString("msg"));

		if (statusCode == 0) {
			JSONArray msgJsonArr = resJson.optJSONArray("response");

			// An absent or empty array leaves setAdItemList uncalled. Each item is read with opt
			// getters, so a missing key becomes an empty string or 0 rather than failing the
			// parse.
			if (msgJsonArr != null && msgJsonArr.length() > 0) {
				List<ADItem> result = new ArrayList<ADItem>();

				for (int i = 0; i < msgJsonArr.length(); i++) {
					JSONObject json_ = msgJsonArr.optJSONObject(i);
					ADItem item = new ADItem();
					item.setContent(json_.optString("content"));
					item.setPicUrl(json_.optString("picUrl"));
					item.setSpot(json_.optInt("spot"));
					item.setWebUrl(json_.optString("toUrl"));
					item.setLocalPageId(json_.optString("localPageId"));
					result.add(item);
				}
				queryRes.setAdItemList(result);
			}
		}
		return queryRes;
	}
}
