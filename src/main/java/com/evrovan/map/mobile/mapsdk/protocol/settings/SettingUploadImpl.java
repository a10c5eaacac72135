/*
 * Uploads a device's settings string to a server and reads back the version it reports. The
 * overridden doQuery accepts only SettingUploadParams, posts sgid, deviceId and the escaped
 * settings as a GBK form through mNetUtil, and passes the response to parseResult. A result exists
 * only when "code" and "busiCode" are both 0, and it carries only the version plus a clone of the
 * request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.settings;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingUploadImpl extends AbstractQuery<SettingUploadResult> {

	public SettingUploadImpl(String path) {
		super(path);
	}
	@Override
	protected SettingUploadResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {		
		SogouMapLog.v("Query", "SettingUploadImpl url:" + url);
		SettingUploadResult ret = null;
		if (params instanceof SettingUploadParams) {
			ret = doQuery((SettingUploadParams)params, url);
		}		
		return ret;
	}
	
	private SettingUploadResult doQuery(SettingUploadParams params, String url) throws HttpException, ParseException {
		if (params == null) {
		    return null;
		} 
	    	// 生成post提交
		try {
			List<NameValuePair> list = null;
			list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("sgid", params.getSgid()));
			list.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
			// The settings text is passed through URLEscape.escapeTwice first, and the form entity
			// then applies its own URL encoding on top of that.
			list.add(new BasicNameValuePair("settings", URLEscape.escapeTwice(params.getSettings())));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "GBK");
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			String resp = mNetUtil.httpPost(url, entity);
			SettingUploadResult ret = parseResult(resp);
			if (ret != null) {
				// The request is cloned into the result only after a successful parse.
				ret.setRequest((SettingUploadParams) params.clone());
			}
			SogouMapLog.v("Query", "SettingDownloadImpl ret:" + resp);
			return ret;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	/**
	 * Example: {"code":0,"response":{"busiCode":0,"version":7}} gives version 7; code or busiCode
	 * other than 0, a missing response object, empty input or malformed JSON all give null.
	 */
	private SettingUploadResult parseResult(String res) {
		if(NullUtils.isNull(res)) {
			return null;
		}
		SettingUploadResult ret = null;
		try {
			JSONObject object = new JSONObject(res);
			int code = object.optInt("code", -1);
			if(code == 0) {
				JSONObject response = object.optJSONObject("response");
				if (response != null) {
					int busiCode = response.optInt(S_KEY_BUSICODE, -1);
					if (busiCode == 0) {
						ret = new SettingUploadResult();
						// A missing version key becomes 0.
						ret.setVersion(response.optLong(S_KEY_VERSION, 0));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	private static String S_KEY_BUSICODE = "busiCode";
	private static String S_KEY_VERSION = "version";
}
