/*
 * Fetches stored settings for a device from a server. The overridden doQuery accepts only
 * SettingDownloadParams, posts sgid, deviceId and version as a GBK-encoded form through the
 * inherited mNetUtil, and hands the response text to parseResult. A result is returned only when
 * both the outer "code" and the nested "busiCode" are 0; every other outcome yields null. On
 * success a clone of the request parameters is attached to the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.settings;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingDownloadImpl extends AbstractQuery<SettingDownloadResult> {

	public SettingDownloadImpl(String path) {
		super(path);
	}
	@Override
	protected SettingDownloadResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {		
		SogouMapLog.v("Query", "SettingDownloadImpl url:" + url);
		SettingDownloadResult ret = null;
		if (params instanceof SettingDownloadParams) {
			ret = doQuery((SettingDownloadParams)params, url);
		}		
		return ret;
	}
	
	private SettingDownloadResult doQuery(SettingDownloadParams params, String url) throws HttpException, ParseException {
		if (params == null) {
		    return null;
		} 
	    	// 生成post提交
		try {
			List<NameValuePair> list = null;
			list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("sgid", params.getSgid()));
			list.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
			// The version is sent as its decimal text through string concatenation, so 12 is
			// posted as "12".
			list.add(new BasicNameValuePair("version", "" + params.getVersion()));
			// The form body is encoded as GBK; an UnsupportedEncodingException from this charset
			// is rethrown below as ParseException.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "GBK");
			// The content type is set on the shared mNetUtil before each post, so it applies to
			// this request.
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			String resp = mNetUtil.httpPost(url, entity);
			SettingDownloadResult ret = parseResult(resp);
			if (ret != null) {
				// The request clone is attached only when parsing produced a result, so a null
				// return carries no request.
				ret.setRequest((SettingDownloadParams) params.clone());
			}
			SogouMapLog.v("Query", "SettingDownloadImpl ret:" + resp);
			return ret;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	/**
	 * Example: {"code":0,"response":{"busiCode":0,"settings":"abc","version":5}} gives settings
	 * "abc" and version 5; a missing code or busiCode defaults to -1 and gives null, and malformed
	 * JSON is caught and also gives null.
	 */
	private SettingDownloadResult parseResult(String res) {
		if(NullUtils.isNull(res)) {
			return null;
		}
		SettingDownloadResult ret = null;
		try {
			JSONObject object = new JSONObject(res);
			int code = object.optInt("code", -1);
			if(code == 0) {
				JSONObject response = object.optJSONObject("response");
				if (response != null) {
					int busiCode = response.optInt(S_KEY_BUSICODE, -1);
					if (busiCode == 0) {
						ret = new SettingDownloadResult();
						// A missing settings key becomes "" and a missing version becomes 0.
						ret.setSettings(response.optString(S_KEY_SETTINGS, ""));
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
	private static String S_KEY_SETTINGS = "settings";
}
