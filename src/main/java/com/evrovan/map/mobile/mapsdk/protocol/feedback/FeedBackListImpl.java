/*
 * Fetches a feedback or report list over HTTP GET and turns the JSON reply into a
 * FeedBackListResult that holds one FeedBackItem per array entry. doQuery logs the URL, fetches
 * the body through the inherited mNetUtil, hands it to parseResult, and attaches a clone of the
 * request params and their page index to the result. parseResult checks an outer code and then an
 * inner status before it reads the list. It picks the array by the response type, and for
 * non-report entries it may rewrite navigation feedback text into labelled lines.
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

public class FeedBackListImpl extends AbstractQuery<FeedBackListResult> {
    /**
     * Keys read from the inner response object; the type value decides which array is read.
     */
    private static String S_KEY_STATUS = "status";
    private static String S_KEY_TOTAL_PAGES = "totalpages";
    private static String S_KEY_TYPE = "type";
    private static String S_KEY_FEEDBACKS = "feedbacks";

    /**
     * Keys read from each list entry; a missing string becomes empty, and a missing int takes the
     * default given at its optInt call, such as -1 for flag.
     */
    private static String S_KEY_FBID = "fbid";
    private static String S_KEY_FBCONTENT = "fbcontent";
    private static String S_KEY_RSPID = "rspid";
    private static String S_KEY_RSPCONTENT = "rspcontent";
    private static String S_KEY_FLAG = "flag";
    private static String S_KEY_RSPTIME = "rsptime";
    private static String S_KEY_SCORE = "score";
    private static String S_KEY_REPORT_TYPE = "reporttype";
    private static String S_KEY_LOCNAME = "locname";
    private static String S_KEY_APPROVE = "approve";

    /**
     * Array key used instead of the feedbacks key when the response type is 2.
     */
    private static String S_KEY_REPORTS = "reports";

    /**
     * Per-entry keys for lane, closure reason and camera type, each read with optInt and so 0 when
     * absent.
     */
    private static String S_KEY_LANE = "lane";
    private static String S_KEY_CLOSURE_CAMERA_TYPE = "cameraType";
    private static String S_KEY_CLOSURE_REASON = "closureReason";
    private static String S_KEY_CLOSURE_REPORT_PIC = "reportPic";

    public FeedBackListImpl(String baseUrl) {
        super(baseUrl);
    }

    @Override
    protected FeedBackListResult doQuery(AbstractQueryParams params, String url) throws HttpException,
            ParseException {
        SogouMapLog.v("Query", "FeedBackListImpl url:" + url);
        String retString = mNetUtil.httpGet(url);
        SogouMapLog.v("Query", "feedbacklistimpl ret:" + retString);
        try {
            FeedBackListResult result = parseResult(retString);
            // A null parse, which covers an empty body and a non-zero code, becomes a
            // ParseException here, so callers get either a result or an exception.
            if (result == null) {
                throw new ParseException("invalid feedback list response");
            }
            // The params are cloned before they are stored, so the result keeps its own request
            // object; the page index is taken from that clone.
            if (params != null && params instanceof FeedBackListParams) {
                FeedBackListParams retparams = (FeedBackListParams) params.clone();
                result.setRequest(retparams);
                result.setPageIndex(retparams.getPageIndex());
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Returns null for an empty reply or a code other than 0, and a bare result when status is not
     * 0. Otherwise it returns a result with total pages and type, plus the item list if the chosen
     * array has entries. A JSONException thrown inside is caught here, so this method never passes
     * one on.
     */
    private FeedBackListResult parseResult(String ret) throws JSONException {
        if (NullUtils.isNull(ret)) {
            return null;
        }

        FeedBackListResult info = null;

        JSONObject jsonAll;
        int type;
        try {
            jsonAll = new JSONObject(ret);

            int code = jsonAll.optInt("code", -1);
            if (code != 0) {
                return null;
            }
            info = new FeedBackListResult();
            JSONObject json = jsonAll.optJSONObject("response");
            // A non-zero status returns a result with no total pages, type or list set.
            int status = json.optInt(S_KEY_STATUS, -1);
            if (status != 0) {
                return info;
            }
            info.setTotalPages(json.optInt(S_KEY_TOTAL_PAGES));

            type = json.optInt(S_KEY_TYPE);
            info.setType(type);
            JSONArray array;
            // Type 2 responses carry reports; any other type carries feedbacks.
            if (type == 2) {
                array = json.optJSONArray(S_KEY_REPORTS);
            } else {
                array = json.optJSONArray(S_KEY_FEEDBACKS);
            }

            // A missing or empty array leaves the list unset rather than empty.
            if (array == null || array.length() <= 0) {
                return info;
            }

            List<FeedBackItem> list = new ArrayList<FeedBackItem>();
            JSONObject jsonObject;
            String fbid;
            String fbcontent;
            String rspid;
            String rspcontent;
            int flag;
            String rsptime;
            int score;
            int reportType;
            String locname;
            int approve;
            int lane;
            int cameraType;
            int closureReason;
            for (int i = 0, length = array.length(); i < length; i++) {
                // getJSONObject throws if an entry is not an object; the outer catch then returns
                // info before setList runs, so no items from this page are kept.
                jsonObject = array.getJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                fbid = jsonObject.optString(S_KEY_FBID, "");
                fbcontent = jsonObject.optString(S_KEY_FBCONTENT, "");
                rspid = jsonObject.optString(S_KEY_RSPID, "");
                rspcontent = jsonObject.optString(S_KEY_RSPCONTENT, "");
                flag = jsonObject.optInt(S_KEY_FLAG, -1);
                rsptime = jsonObject.optString(S_KEY_RSPTIME, "");
                score = jsonObject.optInt(S_KEY_SCORE, 0);
                reportType = jsonObject.optInt(S_KEY_REPORT_TYPE, 0);
                locname = jsonObject.optString(S_KEY_LOCNAME, "");
                approve = jsonObject.optInt(S_KEY_APPROVE, 0);

                FeedBackItem fb = new FeedBackItem();
                // Report entries take the response type. Other entries get type 1 or 0 only when
                // their content contains a colon; otherwise setType is not called.
                if (type == 2) {
                    fb.setType(type);
                } else if (NullUtils.isNotNull(fbcontent)) {
                    int idx = fbcontent.indexOf(":");
                    if (idx >= 0) {
                        String key = fbcontent.substring(0, idx);
                        // Only the text before the first colon is compared with the navigation
                        // key; a different prefix gives type 0 and leaves the content as it was.
                        if (NullUtils.isNotNull(key) && key.equals("导航")) {
                            fb.setType(1);
                            fbcontent = fbcontent.substring(idx + ":".length(),
                                    fbcontent.length());

                            // The rest is split on | into sections and each section on _ into
                            // items. Labels follow the section index, so an empty section is
                            // skipped without shifting later labels, and sections past the third
                            // get no label. For example, the text after the colon a_b||c gives
                            // 路线问题:a、b, then a newline, then 其他问题:c.
                            String[] fbcontentss = fbcontent.split("\\|");
                            if (fbcontentss.length > 0) {
                                fbcontent = "";
                                String fbcontents;
                                String[] fbcontentItems;
                                for (int l = 0; l < fbcontentss.length; l++) {
                                    fbcontents = fbcontentss[l];
                                    if (NullUtils.isNotNull(fbcontents)) {
                                        // A newline goes before every non-empty section except the
                                        // first one written.
                                        if (NullUtils.isNotNull(fbcontent)) {
                                            fbcontent += "\n";
                                        }

                                        fbcontentItems = fbcontents.split("_");
                                        if (l == 0) {
                                            fbcontent += "路线问题:";
                                        } else if (l == 1) {
                                            fbcontent += "播报问题:";
                                        } else if (l == 2) {
                                            fbcontent += "其他问题:";
                                        }

                                        for (int m = 0; m < fbcontentItems.length; m++) {
                                            if (m != 0) {
                                                fbcontent += "、";
                                            }

                                            fbcontent += fbcontentItems[m];
                                        }
                                    }
                                }
                            }
                        } else {
                            fb.setType(0);
                        }
                    }
                }

                // These three keys are read for every entry, whatever the type.
                lane = jsonObject.optInt(S_KEY_LANE);
                closureReason = jsonObject.optInt(S_KEY_CLOSURE_REASON);
                cameraType = jsonObject.optInt(S_KEY_CLOSURE_CAMERA_TYPE);

                fb.setFbid(fbid);
                fb.setContent(fbcontent);
                fb.setRspId(rspid);
                fb.setRspContent(rspcontent);
                fb.setFlag(flag);
                fb.setRspTime(rsptime);
                fb.setScore(score);
                fb.setReportType(reportType);
                fb.setLocName(locname);
                fb.setApprove(approve);
                fb.setLane(lane);
                fb.setClosureReason(closureReason);
                fb.setCameraType(cameraType);

                list.add(fb);
            }
            // The list is set only after every entry has been read.
            info.setList(list);
        } catch (JSONException e) {
            // malformed JSON: return whatever has been parsed so far
        }
        return info;
    }
}
