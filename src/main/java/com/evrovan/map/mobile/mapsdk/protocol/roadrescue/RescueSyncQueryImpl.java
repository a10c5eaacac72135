/*
 * Posts the user id as a GBK url-encoded form to a syncUserId endpoint derived from the base URL.
 * The JSON reply becomes a RescueSyncQueryResult carrying the code and message, plus the business
 * code and message on success.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RescueSyncQueryImpl extends AbstractQuery<RescueSyncQueryResult> {

	private String mSyncUrl;

	private static final String S_KEY_BUSICODE = "busiCode";
	
	public RescueSyncQueryImpl(String baseUrl) {
		super(baseUrl);
		// Base "rescue" and "rescue/" both give "rescue/syncUserId"; the url argument of doQuery
		// is ignored in favour of this path.
		if (baseUrl.endsWith("/")) {
			mSyncUrl = baseUrl + "syncUserId";
		} else {
			mSyncUrl = baseUrl + "/syncUserId";
		}
	}

	@Override
	protected RescueSyncQueryResult doQuery(AbstractQueryParams params,String url) throws HttpException, ParseException {
		// The cast assumes RescueSyncQueryParams; another type throws ClassCastException here.
		RescueSyncQueryParams p = (RescueSyncQueryParams) params;
		String resUrl = p.makeUrl(mSyncUrl);
		SogouMapLog.v("Query", "RescueSyncQueryImpl url:" + resUrl);
		try {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("userId", p.getUserId()));

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "GBK");
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			RescueSyncQueryResult result = parseResult(mNetUtil.httpPost(resUrl, entity, null, null, false, "GBK"));
			if(params instanceof RescueSyncQueryParams){
                // The result keeps a clone of the params rather than the caller's object.
                result.setRequest((RescueSyncQueryParams)params.clone());
			}
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	private RescueSyncQueryResult parseResult(String result) throws JSONException {
		JSONObject jobject = new JSONObject(result);
	    int code = jobject.getInt("code");
		RescueSyncQueryResult rsqr = new RescueSyncQueryResult(code, jobject.optString("msg"));
		//成功
		if(code == 0){
			JSONObject json = jobject.optJSONObject("response");
			if(json != null){
				// A missing busiCode reads as 0 and a missing msg as an empty string; with a
				// non-zero code neither is set.
				rsqr.setBusiCode(json.optInt(S_KEY_BUSICODE));
				rsqr.setBusiMsg(json.optString("msg"));
			}
		}
		return rsqr;
	}
}
