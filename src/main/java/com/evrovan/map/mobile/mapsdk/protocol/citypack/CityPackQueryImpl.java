/*
 * Checks the city data package version by posting the client's versions as a GBK form and reading
 * the server's data version from the reply. The public doQuery accepts only CityPackQueryParams
 * and returns null otherwise. The typed overload builds the form, posts it, parses the reply and
 * attaches a cloned copy of the params. An empty or malformed reply produces a null result rather
 * than an exception.
 */
package com.evrovan.map.mobile.mapsdk.protocol.citypack;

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

/**
 * 
 * 城市数据包版本检查查询接口
 * 
 */
public class CityPackQueryImpl extends
		AbstractQuery<CityPackQueryResult> {
	private static String S_KEY_ERROR = "error";
	private static String S_KEY_DVERSION = "dversion";

	public CityPackQueryImpl(String url) {
		super(url);
	}

	@Override
	protected CityPackQueryResult doQuery(AbstractQueryParams queryParams,
			String url) throws HttpException, ParseException {
		SogouMapLog.v("Query", "CityPackQueryImpl url:" + url);
		if (queryParams instanceof CityPackQueryParams) {
			// Casts and delegates to the typed overload. Any other params type gives null.
			return doQuery(((CityPackQueryParams) queryParams), url);
		}
		return null;
	}

	private CityPackQueryResult doQuery(CityPackQueryParams params, String url)
			throws HttpException, ParseException {
		if (params != null) {
			UrlEncodedFormEntity entity;
			try {
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("dversion", params.getDversion()));
			    parameters.add(new BasicNameValuePair("localversion", params.getLocalVersion()));
			    parameters.add(new BasicNameValuePair("msv", params.getMsv())); 
				// Form values are encoded as GBK, and an UnsupportedEncodingException from the
				// encoder becomes a ParseException.
				entity = new UrlEncodedFormEntity(parameters,"GBK");
				// The content type is set on the shared network helper before the POST, so the
				// body goes out as a URL-encoded form.
				mNetUtil.setContentType("application/x-www-form-urlencoded");
				String ret = mNetUtil.httpPost(url,entity);
				CityPackQueryResult result = parseResult(ret);
				if (result != null && params instanceof CityPackQueryParams) {
					result.setRequest((CityPackQueryParams) params.clone());
				}
				SogouMapLog.v("Query", "FeedBackImpl ret:" + ret);
				return result;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				throw new ParseException(e.getMessage());
			}

		}
		return null;
	}

	/**
	 * Reads response.error, which is required, and response.msg, which is optional and empty by
	 * default. On error 0 the dversion defaults to "0". Any JSONException is swallowed, so a reply
	 * without a response object or error key returns null.
	 */
	private CityPackQueryResult parseResult(String ret) {
		if (NullUtils.isNull(ret)) {
			return null;
		}
		CityPackQueryResult result = null;
		try {
			JSONObject obj = (new JSONObject(ret)).getJSONObject("response");
			int err = obj.getInt(S_KEY_ERROR);
			String msg = "";
			if (obj.has("msg")) {
				msg = obj.getString("msg");
			}
			result = new CityPackQueryResult(err, msg);
			// The whole raw reply text is kept alongside the parsed fields.
			result.setResult(ret);
			if (err == 0) {
				// 解析其他信息
				result.setDVersion(obj.optString(S_KEY_DVERSION, "0"));
			}
		} catch (JSONException e) {
		}
		return result;
	}
}
