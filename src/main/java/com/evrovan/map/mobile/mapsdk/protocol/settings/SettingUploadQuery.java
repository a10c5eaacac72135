/*
 * Uploads a settings string. execute accepts only SettingUploadParams, and sendRequest posts sgid,
 * deviceId and the DataIdUtils-encoded settings as a GBK url-encoded form. parseResponse then
 * reads the JSON reply into a SettingUploadResult that holds the server's version. Success needs
 * both the top-level code and the nested busiCode to equal 0; otherwise, and on an empty body or
 * malformed JSON, null is returned.
 */
package com.evrovan.map.mobile.mapsdk.protocol.settings;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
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
 * 设置项上传实现类.
 */
public class SettingUploadQuery extends AbstractQuery {

	private static String busiCodeKey = "busiCode";
	private static String versionKey = "version";
	
	public SettingUploadQuery(String dataUrl) {
		super(dataUrl);
	}

	@Override
	protected Object fetch(AbstractQueryParams param, String url) {
		return execute(param,url);
	}
	
	protected SettingUploadResult execute(AbstractQueryParams param, String url){		
		
		Logger2.verbose("Query", "SettingUploadImpl url:" + url);
		// Other parameter types return null, and no request is sent.
		if(param instanceof SettingUploadParams){
			return sendRequest((SettingUploadParams)param, url);
		} else {
			return null;
		}

	}
	
	private SettingUploadResult sendRequest(SettingUploadParams params, String httpUrl) {
		if (params == null)
			return null;
		SettingUploadResult result =null;
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("sgid", params.getSgid()));
		postParams.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
		// The settings pass through DataIdUtils.encode before the form entity applies its own GBK
		// url-encoding.
		postParams.add(new BasicNameValuePair("settings", DataIdUtils.encode(params.getSettings())));
        try {
            UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(postParams, "GBK");
            httpClient.setContentType("application/x-www-form-urlencoded");
            String responseStr = httpClient.httpPost(httpUrl, encodedFormEntity);
            result = parseResponse(responseStr);
            if (result!=null){
            	// The request is attached as a clone, and only when parsing succeeded.
            	result.setRequest((SettingUploadParams) params.clone());
            }
            Logger2.verbose("Query", "SettingDownloadImpl ret:" + responseStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }
	
	private SettingUploadResult parseResponse(String json){
		if(EmptyUtils.isEmpty(json)){
			return null;
		}
		SettingUploadResult result = null;
		try {
			JSONObject root = new JSONObject(json);
			// An absent code defaults to -1 and counts as failure.
			int code = root.optInt("code", -1);
			if(code != 0){
				return null;
			}
			result = new SettingUploadResult();
		
			
			JSONObject response = root.optJSONObject("response");	
			if(response == null){
				return null;
			}	
			int busiCode = response.optInt(busiCodeKey, -1);
			if(busiCode != 0){
				return null;
			}
			// Example: {"code":0,"response":{"busiCode":0,"version":7}} yields version 7, and a
			// missing version key yields 0.
			result.setVersion(response.optLong(versionKey, 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
