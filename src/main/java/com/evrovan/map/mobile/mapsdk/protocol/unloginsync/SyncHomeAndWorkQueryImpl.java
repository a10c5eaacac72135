/*
 * Uploads home or work data for a device by form-POSTing deviceId and data, GBK-encoded, to the
 * url, then turns the JSON reply's code into a success flag. The public doQuery forwards only
 * SyncHomeAndWorkQueryParams to the private overload and returns null for any other params type. A
 * parsed reply gets a clone of the params as its request. An unparseable reply that is present
 * raises ParseException.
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
 * 同步家或者公司查询
 */
public class SyncHomeAndWorkQueryImpl extends AbstractQuery<SyncHomeAndWorkQueryResult> {

	/**
	 * 返回的key字段
	 */
	private final static String S_KEY_CODE = "code";

	/**
	 * 同步家或者公司查询
	 * @param mainUrl
	 *            服务器地址
	 */
	public SyncHomeAndWorkQueryImpl(String mainUrl) {
		super(mainUrl);
	}

	@Override
	public SyncHomeAndWorkQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
		SogouMapLog.v("Query", "SyncHomeAndWorkQueryImpl url:" + url);
		if (params instanceof SyncHomeAndWorkQueryParams) {
			return doQuery((SyncHomeAndWorkQueryParams) params, url);
		}
		return null;
	}

	/**
	 * 同步家或者公司内部查询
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
	private SyncHomeAndWorkQueryResult doQuery(SyncHomeAndWorkQueryParams params, String url) throws HttpException, ParseException {
		if (params == null) {
			return null;
		}
		HttpEntity requestEntity = null;
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		try {
			pairs.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
			pairs.add(new BasicNameValuePair("data", params.getData()));
			// An unavailable GBK charset raises UnsupportedEncodingException here, which is
			// rethrown below as ParseException.
			requestEntity = new UrlEncodedFormEntity(pairs, "GBK");
			String xml = mNetUtil.httpPost(url, requestEntity);
			SyncHomeAndWorkQueryResult result = parseResult(xml);
			// A null result with a present reply means the JSON failed to parse; the raw reply
			// text goes into the exception message.
			if (result == null && !NullUtils.isNull(xml)) {
				throw new ParseException("invalid response: " + xml);
			}
			if (result != null) {
				result.setRequest((SyncHomeAndWorkQueryParams) params.clone());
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
	 *            返回的数据格式
	 * @return 返回的信息
	 */
	private SyncHomeAndWorkQueryResult parseResult(String result) {
		if (NullUtils.isNull(result)) {
			return null;
		}
		SyncHomeAndWorkQueryResult queryResult = null;
		try {
			JSONObject jObject = new JSONObject(result);
			// Success requires code exactly 0. A missing or non-numeric code falls back to -1 and
			// counts as failure, so {"code":2} and {} both give success false.
			int code = jObject.optInt(S_KEY_CODE, -1);
			queryResult = new SyncHomeAndWorkQueryResult(code, "");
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
