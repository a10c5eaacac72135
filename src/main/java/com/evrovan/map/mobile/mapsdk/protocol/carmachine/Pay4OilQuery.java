/*
 * Sends a pay-for-fuel request with headers fixed at construction and reads the reply's data and
 * msg strings into a CZBPay4OilQueryResult. Request and parse failures give a null result instead
 * of an exception. A non-null result has the request's clone attached.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

import java.util.Map;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

public class Pay4OilQuery extends AbstractQuery{
    private Map<String, String> headers;
	
	public Pay4OilQuery(String baseUrl, Map<String, String> headers) {
		super(baseUrl);
		this.headers = headers;
	}

	@Override
	protected Object fetch(AbstractQueryParams params, String url) {
		return query(params, url);
	}
	
	/**
	 * The cast comes first, so params of any type other than CZBPay4OilQueryParams throw
	 * ClassCastException, even though reply errors only yield null.
	 */
	protected CZBPay4OilQueryResult query(AbstractQueryParams params, String url){
		CZBPay4OilQueryParams request = (CZBPay4OilQueryParams) params;
		CZBPay4OilQueryResult result = parseResponse(url);
		if (result != null) {
			result.setRequest(request.clone());
		}
		return result;
	}
	
	private CZBPay4OilQueryResult parseResponse(String url) {
        String content;
		try {
			content = HttpClient2.request(url, headers);
			// An empty body yields null. getString throws JSONException when data or msg is
			// missing, which also ends in null, so the reply needs both keys.
			if(TextUtils.isEmpty(content))return null;
			JSONObject object = new JSONObject(content);
	        String bill = object.getString("data");
	        String msg= object.getString("msg");
	        return new CZBPay4OilQueryResult(bill, msg);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}
}
