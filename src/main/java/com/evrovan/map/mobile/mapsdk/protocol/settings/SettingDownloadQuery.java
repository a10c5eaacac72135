/*
 * Downloads stored settings. execute accepts only SettingDownloadParams, and sendRequest posts
 * sgid, deviceId and version as a GBK url-encoded form through the inherited httpClient.
 * parseResponse then turns the JSON reply into a SettingDownloadResult. A result comes back only
 * when the top-level code and the nested busiCode both equal 0; an empty body, malformed JSON or
 * any other code yields null. A successful result carries a clone of the request parameters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.settings;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置项获取实现类.
 */
public class SettingDownloadQuery extends AbstractQuery {

	private static String busiCodeKey = "busiCode";
	private static String settingsKey = "settings";
	private static String versionKey = "version";
	
	public SettingDownloadQuery(String dataUrl) {
		super(dataUrl);
	}

	@Override
	protected Object fetch(AbstractQueryParams param, String url) {
		return execute(param,url);
	}
	protected SettingDownloadResult execute(AbstractQueryParams param, String url){

		Logger2.verbose("Query", "SettingDownloadImpl url:" + url);
		// Any other parameter type returns null without sending a request.
		if(param instanceof SettingDownloadParams){
			return sendRequest((SettingDownloadParams)param, url);
		} else {
			return null;
		}

	}
	
	private SettingDownloadResult sendRequest(SettingDownloadParams params, String httpUrl) {
		if (params == null)
			return null;
		SettingDownloadResult result =null;
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("sgid", params.getSgid()));
		postParams.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
		// The long version is sent as decimal text, e.g. 0 becomes "0".
		postParams.add(new BasicNameValuePair("version", "" + params.getVersion()));
        try {
            // If the GBK charset is rejected, the UnsupportedEncodingException is rethrown below
            // as ParseException.
            UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(postParams, "GBK");
            httpClient.setContentType("application/x-www-form-urlencoded");
            String responseStr = httpClient.httpPost(httpUrl, encodedFormEntity);
            result = parseResponse(responseStr);
            if (result!=null){
            	// The request is attached as a clone, and only when parsing produced a result.
            	result.setRequest((SettingDownloadParams) params.clone());
            }
            Logger2.verbose("Query", "SettingDownloadImpl ret:" + responseStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }
	
	private SettingDownloadResult parseResponse(String json){
		if(EmptyUtils.isEmpty(json)){
			return null;
		}
		SettingDownloadResult result = null;
		try {
			JSONObject root = new JSONObject(json);
			// A missing code defaults to -1, so an absent field fails the same way as any non-zero
			// code.
			int code = root.optInt("code", -1);
			if(code != 0){
				return null;
			}
			result = new SettingDownloadResult();
		
			
			JSONObject response = root.optJSONObject("response");	
			if(response == null){
				return null;
			}	
			int busiCode = response.optInt(busiCodeKey, -1);
			if(busiCode != 0){
				return null;
			}
			// Example: response {"busiCode":0,"settings":"abc","version":12} gives settings "abc"
			// and version 12. A missing settings key gives "" and a missing version gives 0.
			result.setSettings(response.optString(settingsKey, ""));			
			result.setVersion(response.optLong(versionKey, 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
}
