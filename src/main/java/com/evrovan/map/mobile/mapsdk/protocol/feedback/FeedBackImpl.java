/*
 * Submits a user feedback or navigation report as a GBK-encoded form POST and parses the JSON
 * reply into a FeedBackResult. The overridden doQuery logs the URL and passes only FeedBackParams
 * on to the private overload. That overload gathers the base params plus every feedback and report
 * field, sets the form content type on the shared network helper and posts. parseResult returns a
 * result for status 0 (points, fbid, time) or status 3 (quota exceeded, with a message). Any other
 * status or a JSON error gives null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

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

/*
 * 用户反馈提交的回调解析类
 */
public class FeedBackImpl extends AbstractQuery<FeedBackResult> {
	private static String S_KEY_STATUS = "status";
	private static String S_KEY_MESSAGE = "message";
	
	private static String S_KEY_SCORE = "score";
	private static String S_KEY_EXTRSCORE = "extrScore";
	private static String S_KEY_FBID = "fbid";
	private static String S_KEY_TIME = "time";
	
	public FeedBackImpl(String urlFormat) {
		super(urlFormat);
	}

	@Override
	protected FeedBackResult doQuery(AbstractQueryParams params, String url)
			throws HttpException, ParseException {
		SogouMapLog.v("Query", "FeedBackImpl url:" + url);
		// Params of any other type get null rather than an error, so callers must handle a null
		// result.
		if (params instanceof FeedBackParams) {
			return doQuery((FeedBackParams)params, url);
		}
		return null;
	}

	private FeedBackResult doQuery(FeedBackParams params, String url) throws HttpException, ParseException {
		if (params == null) {
			return null;
		}
		try {
			List<NameValuePair> list_name_values = new ArrayList<NameValuePair>();
			// Base params come first, so any same-named field added below follows them in the form
			// body.
			list_name_values.addAll(params.getBasicparams());
			
			list_name_values.add(new BasicNameValuePair("userId", params.getUserId()));
			list_name_values.add(new BasicNameValuePair("deviceId", params.getDeviceId()));
			// Numeric getters are sent as decimal text by appending an empty string.
			list_name_values.add(new BasicNameValuePair("type", params.getType()+""));
			list_name_values.add(new BasicNameValuePair("category", params.getCategory()));
			list_name_values.add(new BasicNameValuePair("content", params.getContent()));
			list_name_values.add(new BasicNameValuePair("pics1", params.getPics1()));
			list_name_values.add(new BasicNameValuePair("pics2", params.getPics2()));
			list_name_values.add(new BasicNameValuePair("pics3", params.getPics3()));
			list_name_values.add(new BasicNameValuePair("link", params.getLink()));
			list_name_values.add(new BasicNameValuePair("nickName", params.getNickName()));
			
			list_name_values.add(new BasicNameValuePair("reporttype", params.getReportType()+""));
			list_name_values.add(new BasicNameValuePair("speed", params.getSpeed()));
			list_name_values.add(new BasicNameValuePair("points", params.getPoints()));
			list_name_values.add(new BasicNameValuePair("linkid", params.getLinkId()));
			list_name_values.add(new BasicNameValuePair("routeid", params.getRouteId()));
			list_name_values.add(new BasicNameValuePair("locname", params.getLocName()));
			list_name_values.add(new BasicNameValuePair("navid", params.getNaviId()));
			
			list_name_values.add(new BasicNameValuePair("lane", params.getLane() + ""));
			list_name_values.add(new BasicNameValuePair("closureReason", params.getClosureReason() + ""));
			list_name_values.add(new BasicNameValuePair("reportPic", params.getReportPic()));
			list_name_values.add(new BasicNameValuePair("cameraType", params.getCameraType() + ""));
			
			
			// GBK decides how the form values are encoded. An unsupported charset raises
			// UnsupportedEncodingException, which is rethrown below as ParseException.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list_name_values, "GBK");
			// The content type is set on the shared mNetUtil before posting, so the body goes out
			// labelled as a URL-encoded form.
			mNetUtil.setContentType("application/x-www-form-urlencoded");
			String ret = mNetUtil.httpPost(url, entity);
			FeedBackResult res = parseResult(ret);
			if (res != null) {
				// The cloned params tie the result to the request that produced it.
				res.setRequest((FeedBackParams)params.clone());
			}
			// The reply is logged only after parsing, so an exception from the post or the
			// encoding skips this log line.
			SogouMapLog.v("Query", "FeedBackImpl ret:" + ret);
			return res;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		} 
	}
	
	/**
	 * {"response": 
	 * {"status":0 
	 * 		}, 
	 *  "code":0}
	 * @param ret
	 * @return
	 */
	private FeedBackResult parseResult(String ret) {
		if (NullUtils.isNull(ret)) {
			return null;
		}
		FeedBackResult result = null;
		try {
			JSONObject jobj = new JSONObject(ret);
			// A missing code reads as -1 and yields null.
			int code = jobj.optInt("code", -1);
			if (code == 0) {
				JSONObject resp_json = jobj.optJSONObject("response");
				int status = resp_json.optInt(S_KEY_STATUS, -1);
				if (status == 0) {
					// 成功，则解析正确的score
					result = new FeedBackResult(status, null);
					int score = resp_json.optInt(S_KEY_SCORE, 0);
					result.setAddScore(score);
					int extrScore = resp_json.optInt(S_KEY_EXTRSCORE, 0);
					result.setExtrScore(extrScore);
					
					String fbid = resp_json.optString(S_KEY_FBID, "");
					result.setFbid(fbid);
					String time = resp_json.optString(S_KEY_TIME, "");
					result.setTime(time);
					
				}else if (status == 3) {
					//超过限定的上传额度，需提示
					//这里取出message
					String message = resp_json.optString(S_KEY_MESSAGE, "");
					// URLEscape.unescape is applied twice in a row before the message is stored
					// through both the constructor and setMessage.
					message = URLEscape.unescape(message);
					message = URLEscape.unescape(message);
					result = new FeedBackResult(status, message);
					result.setIsExceed(true);
					result.setMessage(message);
				}
			}
		} catch (JSONException e) {
			// Unlike FeedBackCheckNewImpl and FeedBackDetailImpl, a JSON error here discards any
			// partial result and returns null.
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
