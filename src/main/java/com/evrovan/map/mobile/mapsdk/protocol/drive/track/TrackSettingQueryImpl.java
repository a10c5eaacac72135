/*
 * Sends a track configuration to the server as a form POST and turns the JSON reply into a
 * TrackSettingQueryResult. doQuery checks the params type and builds the form pairs from the
 * request. It posts them through the inherited mNetUtil, hands the body to parseResult and
 * attaches the request to the result. Encoding failures and JSON failures both leave as
 * ParseException, so callers see one failure type for a bad reply.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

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

/**
 * 上传轨迹查询实现
 */
public class TrackSettingQueryImpl extends
		AbstractQuery<TrackSettingQueryResult> {

	public static final String S_KEY_DEVICE_ID = "device_id";// 用户标识

	public static final String S_KEY_CONTETN_TYPE = "conf_type";// 传递的类型(track)

	public static final String S_KEY_CONTENT_VALUE = "conf_value";// 轨迹信息

	public static final String S_KEY_TOKEN_ID = "token";// 用户标识

	public static final String S_KEY_SGID = "sgid";// 用户标识

	/**
	 * 构造函数 传递查询url地址
	 * 
	 * @parameter query
	 *            查询URI
	 */
	public TrackSettingQueryImpl(String query) {
		super(query);
	}

	/**
	 * 查询实现函数
	 * 
	 * @parameter AbstractQueryParams
	 *            查询参数
	 * @parameter query
	 *            查询URL
	 */
	@Override
	protected TrackSettingQueryResult doQuery(AbstractQueryParams requestData,
			String query) throws HttpException, ParseException {
		SogouMapLog.v("Query", "TrackSettingQueryImpl url:" + query);

		// Any other params type yields null without a network call, so callers must handle a null
		// result.
		if (!(requestData instanceof TrackSettingQueryParams)) {
			return null;
		}
		TrackSettingQueryParams request = (TrackSettingQueryParams) requestData;

		List<NameValuePair> values = new ArrayList<NameValuePair>();
		TrackSettingQueryResult result = null;
		UrlEncodedFormEntity postEntity;

		// Pairs are added in a fixed order: token, sgid, device_id, conf_type, conf_value. Each is
		// added only when NullUtils.isNotNull accepts it. With only token and device id set, the
		// form carries just those two pairs.
		try {

			// 设置post请求实体的内容
			if (NullUtils.isNotNull(request.getToken())) {
				values.add(new BasicNameValuePair(S_KEY_TOKEN_ID, request
						.getToken()));
			}
			if (NullUtils.isNotNull(request.getSgid())) {
				values.add(new BasicNameValuePair(S_KEY_SGID, request.getSgid()));
			}
			if (NullUtils.isNotNull(request.getDeviceId())) {
				values.add(new BasicNameValuePair(S_KEY_DEVICE_ID, request
						.getDeviceId()));
			}

			// Only conf_type and conf_value go through URLEscape.escapeTwice; the form entity
			// below URL-encodes every value once more.
			if (NullUtils.isNotNull(request.getConf_type())) {
				values.add(new BasicNameValuePair(S_KEY_CONTETN_TYPE,
						URLEscape.escapeTwice(request.getConf_type())));
			}

			if (NullUtils.isNotNull(request.getConf_value())) {
				String paramsQuery = URLEscape.escapeTwice(request.getConf_value());
				values.add(new BasicNameValuePair(S_KEY_CONTENT_VALUE,
						paramsQuery));
			}

			// The GBK charset name is what can raise UnsupportedEncodingException, which is caught
			// below.
			postEntity = new UrlEncodedFormEntity(values, "GBK");
			mNetUtil.setContentType("application/x-www-form-urlencoded");

			String ret = mNetUtil.httpPost(query, postEntity);

			SogouMapLog.v("Query", "post ret:" + ret);

			// A non-JSON body or a missing "code" throws JSONException. That is rethrown below as
			// ParseException, so setRequest is skipped.
			result = parseResult(ret);
			result.setRequest(request);
		} catch (UnsupportedEncodingException e) {
			SogouMapLog.e("Query", "exception" + e.getMessage());
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} catch (JSONException e) {
			SogouMapLog.e("Query", "exception" + e.getMessage());
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}

		return result;
	}

	/**
	 * Requires an integer "code", since getInt throws JSONException without it, while "msg" is
	 * optional. operateSuccess is true only for code 0, so code 5 gives a result holding 5 and the
	 * message, with operateSuccess false.
	 */
	private TrackSettingQueryResult parseResult(String ret)
			throws JSONException {

		JSONObject json = new JSONObject(ret);
		int code = json.getInt("code");
		String msg = json.optString("msg");
		TrackSettingQueryResult result = new TrackSettingQueryResult(code, msg);
		if (code == 0) {
			result.setOperateSuccess(true);
		} else {
			result.setOperateSuccess(false);
		}

		return result;
	}
}
