/*
 * Fetches a group-deal list over HTTP and turns the JSON reply into a GrouponListQueryResult.
 * doQuery does the GET, hands the body to parseResult, then attaches a clone of the request
 * parameters to any non-null result. parseResult returns null for a null body, a body without
 * braces, a non-integer code or any nonzero code; with code 0 it returns a result whose deal list
 * may be empty or partial.
 */
package com.evrovan.map.mobile.mapsdk.protocol.groupon;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrouponListQueryImpl extends
        AbstractQuery<GrouponListQueryResult> {
    private static String S_KEY_CODE = "code";
    private static String S_KEY_MSG = "msg";

    public GrouponListQueryImpl(String url) {
        super(url);
    }

    @Override
    protected GrouponListQueryResult doQuery(AbstractQueryParams params,
                                             String url) throws HttpException, ParseException {
        SogouMapLog.v("Query", "GrouponListQueryImpl url:" + url);
        String result = mNetUtil.httpGet(url);
        try {
            GrouponListQueryResult grouponListQueryResult = parseResult(result);
            if (grouponListQueryResult != null && params instanceof GrouponListQueryParams) {
                // The params are cloned, so later changes to the caller's params object do not
                // alter the request stored with this result.
                grouponListQueryResult.setRequest((GrouponListQueryParams) params.clone());
            }
            return grouponListQueryResult;
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from parsing is rethrown as the query's ParseException; most
            // malformed input instead yields null from parseResult.
            throw new ParseException(e.getMessage());
        }
    }
    public static GrouponListQueryResult parseResult(String result) throws JSONException {
        if (result == null) {
            return null;
        }
        GrouponListQueryResult resultObj = null;

        int code;
        String msg = "";
        JSONObject resultJson = null;
        try {
            // Keeps only the text from the first "{" through the last "}", so a wrapped body such
            // as cb({"code":"0"}) becomes {"code":"0"}; with no "{" the index is -1, substring
            // throws and the method returns null.
            result = result.substring(result.indexOf("{"), result.lastIndexOf("}")+1);
            resultJson = new JSONObject(result);
            code = Integer.valueOf(resultJson.getString(S_KEY_CODE));
        } catch (Exception e) {
            return null;
        }

        // The message is optional and stays "" when absent.
        if (resultJson != null && resultJson.has(S_KEY_MSG)) {
            msg = resultJson.getString(S_KEY_MSG);
        }

        // Only code 0 builds a result; any other code leaves resultObj null.
        if (code == 0) {
            resultObj = new GrouponListQueryResult(code, msg);
            List<GrouponListQueryResult.GrouponInfo> grouponInfos = new ArrayList<GrouponListQueryResult.GrouponInfo>();
            try {
                JSONArray jsonArray = resultJson.getJSONArray("MEITUAN.tuanlist");
                // Each listed key but tgSrc is read with getString, which throws when the key is
                // missing; the catch then ends the loop, so deals already added are kept and the
                // rest are dropped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject grouponInfoJson = jsonArray.getJSONObject(i);
                    GrouponListQueryResult.GrouponInfo grouponInfo = new GrouponListQueryResult.GrouponInfo();
                    String dealId = grouponInfoJson.getString("dealid");
                    grouponInfo.setDealID(dealId);
                    String endTime = grouponInfoJson.getString("endtime");
                    grouponInfo.setEndTime(endTime);
                    String beginTime = grouponInfoJson.getString("begintime");
                    grouponInfo.setBeginTime(beginTime);
                    String title = grouponInfoJson.getString("title");
                    grouponInfo.setTitle(title);
                    // The JSON "price" goes into the group price and "value" into the plain price.
                    String grouponPrice = grouponInfoJson.getString("price");
                    grouponInfo.setGrouponPrice(grouponPrice);
                    String price = grouponInfoJson.getString("value");
                    grouponInfo.setPrice(price);
                    String detailUrl = grouponInfoJson.getString("detailurlmobile");
                    grouponInfo.setDetailUrl(detailUrl);
                    String imageUrl = grouponInfoJson.getString("image");
                    grouponInfo.setImageUrl(imageUrl);
                    String saledCount = grouponInfoJson.getString("bought");
                    grouponInfo.setSaledCount(saledCount);
                    String discount = grouponInfoJson.getString("rebate");
                    grouponInfo.setDiscount(discount);
                    // optString gives "" when tgSrc is missing, so this key never stops the loop.
                    String tgSrc  = grouponInfoJson.optString("tgSrc");
                    grouponInfo.setSrc(tgSrc);
                    grouponInfos.add(grouponInfo);
                }
            } catch (Exception e) {
            }
            // The list is set even when the array is missing or empty, so a code-0 result never
            // has a null list from here.
            resultObj.setGrouponInfo(grouponInfos);
        }
        return resultObj;
    }

    @Override
    protected String getFunName() {
        return "GrouponList";
    }
}
