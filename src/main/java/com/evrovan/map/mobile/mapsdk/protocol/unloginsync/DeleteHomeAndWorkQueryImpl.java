/*
 * Deletes a stored home or work entry by form-POSTing the device id and type, GBK-encoded, to the
 * url, then reads the JSON reply's code to set a success flag. The public doQuery forwards only
 * DeleteHomeAndWorkQueryParams to the private overload and returns null for any other params type.
 * A reply that NullUtils.isNull accepts yields a null result. A reply that is present but fails to
 * parse raises ParseException. A parsed reply gets a clone of the params as its request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.unloginsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 删除家或者公司查询
 */
public class DeleteHomeAndWorkQueryImpl extends AbstractQuery<DeleteHomeAndWorkQueryResult> {
	/**
	 * 返回的key字段
	 */
	private final static String S_KEY_CODE = "code";

	/**
	 * 删除家或者公司查询
	 * @param mainUrl
	 *            服务器地址
	 */
	public DeleteHomeAndWorkQueryImpl(String mainUrl) {
		super(mainUrl);
	}

	@Override
	public DeleteHomeAndWorkQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
		SogouMapLog.v("Query", "DeleteHomeAndWorkQueryImpl url:" + url);
		if (params instanceof DeleteHomeAndWorkQueryParams) {
			return doQuery((DeleteHomeAndWorkQueryParams) params, url);
		}
		return null;
	}

	/**
	 * 删除家或者公司内部查询
	 * @param params
	 *            请求参数
	 * @param url
	 *            服务器地址
	 * @return 查询结果
	 * @throws HttpException
	 *             处理异常
	 * @throws ParseException
	 *             解析异常
	 */
	private DeleteHomeAndWorkQueryResult doQuery(DeleteHomeAndWorkQueryParams params, String url) throws HttpException, ParseException {
		if (params == null) {
			return null;
		}
		HttpEntity requestEntity = null;
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		try {
			pairs.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
			pairs.add(new BasicNameValuePair("type", params.getType()));
			// UrlEncodedFormEntity throws UnsupportedEncodingException if GBK is unavailable; it
			// is caught below and rethrown as ParseException.
			requestEntity = new UrlEncodedFormEntity(pairs, "GBK");
			String xml = mNetUtil.httpPost(url, requestEntity);
			DeleteHomeAndWorkQueryResult result = parseResult(xml);
			// parseResult returns null both for an absent reply and for malformed JSON; only the
			// malformed case is treated as an error here.
			if (result == null && !NullUtils.isNull(xml)) {
				throw new ParseException("DeleteHomeAndWorkQueryImpl parse result failed");
			}
			if (result != null) {
				result.setRequest((DeleteHomeAndWorkQueryParams) params.clone());
			}
			return result;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}

	/**
	 * 解析返回结果
	 * @param result
	 *            返回的json格式
	 * @return 返回信息
	 */
	private DeleteHomeAndWorkQueryResult parseResult(String result) {
		if (NullUtils.isNull(result)) {
			return null;
		}
		DeleteHomeAndWorkQueryResult queryResult = null;
		try {
			JSONObject jObject = new JSONObject(result);
			// A code that is missing or not convertible to a number defaults to -1. Only 0 means
			// success. Example: {"code":0} gives success true, while {"msg":"x"} gives code -1 and
			// success false.
			int code = jObject.optInt(S_KEY_CODE, -1);
			queryResult = new DeleteHomeAndWorkQueryResult(code, "");
			if (code == 0) {
				queryResult.setChangeSuccess(true);
			} else {
				queryResult.setChangeSuccess(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return queryResult;
	}
}
