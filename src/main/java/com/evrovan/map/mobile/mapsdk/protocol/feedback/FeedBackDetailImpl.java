/*
 * Fetches the detail of one feedback item with an HTTP GET and parses the JSON reply into a
 * FeedBackDetailResult. doQuery logs the URL and body, calls parseResult, and attaches a clone of
 * the params when they are a FeedBackDetailParams. parseResult reads fbid, fbtype and score, then
 * takes one of two paths. A report (fbtype 2) fills a FeedBackReportDetailEntity from the report
 * object; any other type builds a FeedBackMessage list from the messages array. A JSON error
 * part-way returns the result with the fields set so far.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用户反馈详情查询回调解析
 */
public class FeedBackDetailImpl extends AbstractQuery<FeedBackDetailResult>{
	private static String S_KEY_STATUS = "status";
	private static String S_KEY_FBTYPE = "fbtype";
	private static String S_KEY_SCORE = "score";
	private static String S_KEY_FBID = "fbid";
	private static String S_KEY_REPORT = "report";
	private static String S_KEY_REPORT_TYPE = "reporttype";
	private static String S_KEY_LOCNAME = "locname";
	private static String S_KEY_APPROVE = "approve";
	private static String S_KEY_TIME = "time";
	private static String S_KEY_RSPCONTENT = "rspcontent";
	
	private static String S_KEY_MESSAGES = "messages";
	private static String S_KEY_TYPE = "type";
	private static String S_KEY_CONTENT = "content";
	private static String S_KEY_PIC1 = "pic1";
	private static String S_KEY_PIC2 = "pic2";
	private static String S_KEY_PIC3 = "pic3";
	
	private static String S_KEY_CLOSURE_REASON = "closureReason";
	private static String S_KEY_CLOSURE_CAMERA_TYPE = "cameraType";
	private static String S_KEY_CLOSURE_REPORT_PIC = "reportPic";
	private static String S_KEY_LANE = "lane";
	
	public FeedBackDetailImpl(String urlFormat) {
		super(urlFormat);
	}

	@Override
	protected FeedBackDetailResult doQuery(AbstractQueryParams params,
			String url) throws ParseException, HttpException {
		SogouMapLog.v("Query", "FeedBackDetailImpl url:" + url);
		String ret = mNetUtil.httpGet(url);
		SogouMapLog.v("Query", "FeedBackDetailImpl ret:" + ret);
		try {
			FeedBackDetailResult res = parseResult(ret);
			if (res != null && params instanceof FeedBackDetailParams){
				res.setRequest((FeedBackDetailParams)params.clone());
			}
			return res;
		} catch (JSONException e) {
			e.printStackTrace();
			throw new ParseException(e.getMessage());
		}
	}
	
	/** 
	 * 		正常情况下的解析
	 *  {"response":
	 *  {"status":0,
	 *  "fbid":"...", 
	 *  "type":0, 
	 *  "score":"10|15", 
	 *  "messages":
	 *  [{"type":1, 
	 *  "content":"\u4f60\u597d\uff0c\u5410\u69fd\u652f\u6301\uff01", 
	 *  "pic1":"", 
	 *  "pic2":"", 
	 *  "pic3":"", 
	 *  "time":"14-03-18 15:09"}, 
	 *  {"type":0, 
	 *  "content":"\u5192\u987f\u4e86\uff0c\u8fd9\u91cc\u90fd\u4e0d\u77e5\u9053\u662f\u90a3\u4e2a\u56fd\uff1f\u6c42\u6253\u6462\uff01", 
	 *  "pic1":"...", 
	 *  "pic2":"", 
	 *  "pic3":"", 
	 *  "time":"14-03-18 15:09"}]}, 
	 *  "code":0}
	 *  
	 *  --------------------------------------------------------------------------------------------------------------
	 *  终端提报详情的格式
	 *  {
	 *  "response": {
	 *  	"status": 0, 
	 *  	"fbid": "...", 
	 *  	"fbtype": 2, 
	 *  	"score": "10|0", 
	 *  	"report": {
	 *  		"reporttype": 1, 
	 *  		"locname": "...", 
	 *  		"approve": 0, 
	 *  		"time": "14-08-29 16:27"
	 *  		}
	 *  	}, 
	 *	 "code": 
	 *	0
	 *	}
	 * @param ret
	 * @return
	 * @throws JSONException
	 */
	private FeedBackDetailResult parseResult(String ret) throws JSONException {
		if (NullUtils.isNull(ret)) {
			return null;
		}
		FeedBackDetailResult res = null;
		try {
			
			JSONObject jobj = new JSONObject(ret);
			// Only code 0 creates a result. If the status is then anything other than 0, the
			// result is returned non-null but with no fields set.
			int code = jobj.optInt("code", -1);
			if (code == 0) {
				res = new FeedBackDetailResult();
				JSONObject resp_json = jobj.optJSONObject("response");
				int status = resp_json.optInt(S_KEY_STATUS, -1);
				if (status == 0) {
					String fbid = resp_json.optString(S_KEY_FBID, "");
					res.setFbid(fbid);
					// A reply without fbtype counts as normal feedback and so goes down the
					// messages path.
					int fbtype = resp_json.optInt(S_KEY_FBTYPE, FeedBackConstant.FEEDBACK_TYPE_NORMAL);
					res.setFbType(fbtype);
					String score = resp_json.optString(S_KEY_SCORE, "");
					res.setScore(score);
					if (fbtype == FeedBackConstant.FEEDBACK_TYPE_REPORT) {
						// getJSONObject throws if report is absent, which ends parsing with fbid,
						// fbtype and score set but no report entity.
						JSONObject j_report = resp_json.getJSONObject(S_KEY_REPORT);
						if (j_report != null) {
							int reporttype = j_report.optInt(S_KEY_REPORT_TYPE, 0);
							String locname = j_report.optString(S_KEY_LOCNAME, "");
							int approve = j_report.optInt(S_KEY_APPROVE, 0);
							String time = j_report.optString(S_KEY_TIME, "");
							String rspcontent = j_report.optString(S_KEY_RSPCONTENT, "");
							FeedBackReportDetailEntity entity = new FeedBackReportDetailEntity();
							entity.setFbid(fbid);
							entity.setReportType(reporttype);
							entity.setApprove(approve);
							entity.setTime(time);
							entity.setLocName(locname);
							if (NullUtils.isNotNull(rspcontent)) {
								// rspcontent holds two parts split on "|": the first becomes the
								// waiting reply and the second the final reply. For "a" alone, the
								// waiting reply is set, then reading index 1 throws and is
								// swallowed, so the final reply stays unset.
								String[] rsparr = rspcontent.split("\\|");
								if (rsparr != null && rsparr.length > 0) {
									try {
										entity.setRspcontentWait(rsparr[0]);
										entity.setRspcontentFinal(rsparr[1]);
									} catch (Exception e) {
										// 格式不完整时忽略
									}
								}
							}
							if (NullUtils.isNotNull(score)) {
								// The shared score string is split the same way into commit and
								// approve points, so "10|0" gives 10 and 0. Parsing stops at the
								// first non-numeric or missing part: "10" sets only the commit
								// points, and "x|5" sets neither.
								String[] scorearr = score.split("\\|");
								if (scorearr != null && scorearr.length > 0) {
									try {
										entity.setScoreCommit(Integer.parseInt(scorearr[0]));
										entity.setScoreApprove(Integer.parseInt(scorearr[1]));
									} catch (Exception e) {
										// 格式不完整时忽略
									}
								}
							}
							
							// Lane, closure reason and camera type default to 0 when absent, and
							// the FeedBackConstant lookups turn 0 into an empty label.
							int lane = j_report.optInt(S_KEY_LANE, 0);
							int closureReason = j_report.optInt(S_KEY_CLOSURE_REASON, 0);
							int cameraType = j_report.optInt(S_KEY_CLOSURE_CAMERA_TYPE, 0);
							JSONArray ja = j_report.optJSONArray(S_KEY_CLOSURE_REPORT_PIC);
							List<String> reportPic = new ArrayList<String>();
							// Entries that NullUtils reports as null are skipped. A missing or
							// empty array leaves an empty list rather than null.
							if (ja != null && ja.length() > 0) {
								for (int i=0;i<ja.length();i++) {
									String str = ja.getString(i);
									if (NullUtils.isNotNull(str)) {
										reportPic.add(str);
									}
								}
							}
							
							entity.setLane(lane);
							entity.setClosureReason(closureReason);
							entity.setCameraType(cameraType);
							entity.setReportPic(reportPic);
							
							// The entity is attached only after all its fields are set. A JSON
							// error inside the report block therefore leaves the result with no
							// report entity at all.
							res.setReportEntity(entity);
						}
					}else {
						// A missing or empty messages array leaves the message list unset.
						JSONArray msgs = resp_json.optJSONArray(S_KEY_MESSAGES);
						if (msgs != null && msgs.length() > 0) {
							List<FeedBackMessage> entityList = new ArrayList<FeedBackMessage>();
							JSONObject j_msg = null;
							// setMessageList runs only after the loop. A non-object element makes
							// getJSONObject throw, which drops the whole list, including messages
							// already read.
							for (int i=0, len = msgs.length();i<len;i++)  {
								j_msg = msgs.getJSONObject(i);
								if (j_msg != null) {
									// A missing message type becomes -1, and missing text fields
									// become empty strings.
									int type = j_msg.optInt(S_KEY_TYPE, -1);
									String content = j_msg.optString(S_KEY_CONTENT, "");
									String pic1 = j_msg.optString(S_KEY_PIC1, "");
									String pic2 = j_msg.optString(S_KEY_PIC2, "");
									String pic3 = j_msg.optString(S_KEY_PIC3, "");
									String time = j_msg.optString(S_KEY_TIME, "");
									FeedBackMessage entity = new FeedBackMessage(type, content, pic1, pic2, pic3, time);
									entityList.add(entity);
								}
							}
							res.setMessageList(entityList);
						}
					}
				}
			}
		} catch (JSONException e) {
			// 已解析的部分仍然返回
		}
		return res;
	}
}
