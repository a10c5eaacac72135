/*
 * Fetches the counts of new feedback and new report items with an HTTP GET and turns the JSON
 * reply into a FeedBackCheckNewResult. doQuery logs the URL and body, hands the body to
 * parseResult, and attaches a clone of the request params to any non-null result. parseResult
 * creates a result only when the outer code is 0, and fills the two counts only when the inner
 * status is also 0. A JSON error part-way through still returns whatever counts were already set.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 查询新反馈与提报数量的解析类
 */
public class FeedBackCheckNewImpl extends AbstractQuery<FeedBackCheckNewResult> {
	private static String S_KEY_REPORT = "report";
	private static String S_KEY_FEEDBACK = "feedback";
	private static String S_KEY_COUNT = "count";
	private static String S_KEY_STATUS = "status";
	
	public FeedBackCheckNewImpl(String url) {
		super(url);
	}

	@Override
	protected FeedBackCheckNewResult doQuery(AbstractQueryParams params,
			String url) throws HttpException, ParseException {
		SogouMapLog.v("Query", "FeedBackCheckNewImpl url:" + url);
		String ret = mNetUtil.httpGet(url);
		SogouMapLog.v("Query", "FeedBackCheckNewImpl ret:" + ret);
		try {
			FeedBackCheckNewResult res = parseResult(ret);
			// The clone is attached only when the params are a FeedBackCheckNewParams, so a result
			// built from other param types carries no request.
			if (res != null && params instanceof FeedBackCheckNewParams){
				res.setRequest((FeedBackCheckNewParams)params.clone());
			}
			return res;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	/**
	 * {"response": {
	 * 		"status":0, 
	 * 		"report":{"count":3, "lastReplyTime":"N"}, 
	 * 		"feedback":{"count":4, "lastReplyTime":"N"}}, 
	 *  "code":0}
	 * @param ret
	 * @return
	 * @throws JSONException
	 */
	private FeedBackCheckNewResult parseResult(String ret) throws JSONException {
		// A body that NullUtils reports as null returns null before any JSON parsing.
		if (NullUtils.isNull(ret)) {
			return null;
		}
		FeedBackCheckNewResult result = null;
		try {
			JSONObject jobj = new JSONObject(ret);
			// A missing or non-integer code reads as -1, so no result object is created.
			int code = jobj.optInt("code", -1);
			if (code == 0) {
				result = new FeedBackCheckNewResult();
				JSONObject resp_json = jobj.optJSONObject("response");
				int status = resp_json.optInt(S_KEY_STATUS, -1);
				if (status == 0) {
					// getJSONObject throws when the key is absent, so a missing feedback object
					// also skips the report count. The catch below then returns the result with
					// neither count set.
					JSONObject j_feedback = resp_json.getJSONObject(S_KEY_FEEDBACK);
					if (j_feedback != null) {
						result.setFeedbackCount(j_feedback.optInt(S_KEY_COUNT, 0));
					}
					JSONObject j_report = resp_json.getJSONObject(S_KEY_REPORT);
					if (j_report != null) {
						result.setReportCount(j_report.optInt(S_KEY_COUNT, 0));
					}
				}
			}
		} catch (JSONException e) {
			// 已解析的部分仍然返回
		}

		return result;
	}
}
