/*
 * Downloads grading categories and a score with an HTTP GET and maps the JSON reply to a
 * NavSumGradeDownloadResult. doQuery only checks the params type, then download fetches the body,
 * rejects an empty reply and calls parseResult. The result always carries the server code.
 * Categories and score are filled only when that code is 0 and a response object is present.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavSumGradeDownloadImpl extends AbstractQuery<NavSumGradeDownloadResult> {
    private static final String PARS_EXCEPTION = "param incorrect..";

    public NavSumGradeDownloadImpl(String scheme) {
        super(scheme);
    }

    /**
     * Null or wrong-type params throw ParseException before any request is made.
     */
    @Override
    protected NavSumGradeDownloadResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        if (params == null) {
            throw new ParseException(PARS_EXCEPTION);
        }
        if (!(params instanceof NavSumGradeDownloadParams)) {
            throw new ParseException(PARS_EXCEPTION);
        }
        return download((NavSumGradeDownloadParams) params, url);
    }

    /**
     * An empty reply throws ParseException. Malformed JSON or a missing "code" also throws
     * ParseException.
     */
    private NavSumGradeDownloadResult download(NavSumGradeDownloadParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "NavSumGradeDownloadImpl url:" + url);

        String ret = mNetUtil.httpGet(url);

        SogouMapLog.v("Query", "NavSumGradeDownloadImpl ret:" + ret);

        if (NullUtils.isNull(ret)) {
            throw new ParseException(PARS_EXCEPTION);
        }

        NavSumGradeDownloadResult result = null;
        try {
            result = parseResult(ret);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(PARS_EXCEPTION);
        }
        return result;
    }

    private NavSumGradeDownloadResult parseResult(String str) throws JSONException {
        JSONObject jsonRet = new JSONObject(str);
        int errorCode = jsonRet.getInt("code");
        // The code is stored on the result even when it is nonzero, so callers can tell success
        // from failure by it. A nonzero code leaves categories and score unset.
        NavSumGradeDownloadResult result = new NavSumGradeDownloadResult(errorCode, "");
        if (errorCode == 0) {
            JSONObject responseObj = jsonRet.optJSONObject("response");
            if (responseObj != null) {
                // Each entry of "categorys" becomes one NavSumGradeItem holding its name and its
                // "details" strings. For example, [{name:"A",details:["x","y"]}] gives one item
                // whose subItem is ["x","y"].
                JSONArray gradeArray = responseObj.optJSONArray("categorys");
                // An absent or empty array leaves the item array unset rather than setting a
                // zero-length one.
                if (gradeArray != null && gradeArray.length() > 0) {
                    int count = gradeArray.length();
                    NavSumGradeItem[] items = new NavSumGradeItem[count];
                    for (int i = 0; i < count; i++) {
                        NavSumGradeItem item = new NavSumGradeItem();
                        // getJSONObject and getString throw if an entry has the wrong type, which
                        // fails the whole query with ParseException.
                        JSONObject itemjson = gradeArray.getJSONObject(i);
                        String name = itemjson.optString("name");
                        item.name = name;
                        JSONArray subArray = itemjson.optJSONArray("details");
                        // An item with absent or empty details keeps subItem at its default.
                        if (subArray != null && subArray.length() > 0) {
                            int subCount = subArray.length();
                            String[] subItems = new String[subCount];
                            for (int j = 0; j < subCount; j++) {
                                String subItem = subArray.getString(j);
                                subItems[j] = subItem;
                            }
                            item.subItem = subItems;
                        }
                        items[i] = item;
                    }
                    result.setNavSumGradeItem(items);
                }
                // The score is read even when categories are absent, and is 0 when missing.
                int score = responseObj.optInt("score");
                result.setScore(score);
            }
        }
        return result;
    }
}
