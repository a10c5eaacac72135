/*
 * Reports navigation route data to the server with a form POST and parses the reply into a
 * NavSummaryInfoQueryResult. doQuery checks that the parameters are NavSummaryInfoQueryParams and
 * hands them to queryDrive, which builds the form, posts it and calls parseResult. The parsed
 * reply carries the rank, previous rank, total distance and score, plus a per-record status list
 * for the uploaded data. Encoding, empty-reply and JSON errors all become ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @className NavSummaryQueryImpl
 * @description 导航路线数据上报接口
 */
public class NavSummaryQueryImpl extends AbstractQuery<NavSummaryInfoQueryResult> {

    /**
     * 默认调用基类的构造器
     */
    public NavSummaryQueryImpl(String rootUrl) {
        super(rootUrl);
    }

    /**
     * The module name "NavSummary" is returned to AbstractQuery, which presumably uses it when
     * building the request.
     */
    @Override
    protected String getModName() {
        return "NavSummary";
    }

    /**
     * 导航路线数据上报
     * @param params 查询的参数对象
     */
    @Override
    protected NavSummaryInfoQueryResult doQuery(AbstractQueryParams params, String modUrl) throws HttpException, ParseException {

        // A null parameter object and one of the wrong type are rejected the same way, with the
        // shared PARS_EXCEPTION message.
        if (params == null) {
            throw new ParseException(PARS_EXCEPTION);
        }
        if (!(params instanceof NavSummaryInfoQueryParams)) {
            throw new ParseException(PARS_EXCEPTION);
        }
        return queryDrive((NavSummaryInfoQueryParams) params, modUrl);
    }

    /**
     * 导航路线数据上报
     * @param params 查询的参数对象
     * @param modUrl 查询的最终URL
     */
    private NavSummaryInfoQueryResult queryDrive(NavSummaryInfoQueryParams params, String modUrl)
            throws HttpException, ParseException {

        SogouMapLog.v("Query", "NavSummaryInfoQueryResult url:" + modUrl);

        List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();

        try {
            // Each field is sent only when NullUtils.isNull does not reject it, so an unset device
            // id, data or user id is left out of the form and not sent as an empty value.
            if (!NullUtils.isNull(params.getDeviceId())) {
                pairs.add(new BasicNameValuePair("deviceId", String.valueOf(params.getDeviceId())));
            }
            if (!NullUtils.isNull(params.getDatas())) {
                pairs.add(new BasicNameValuePair("datas", String.valueOf(params.getDatas())));
            }
            if (!NullUtils.isNull(params.getUserId())) {
                pairs.add(new BasicNameValuePair("userId", String.valueOf(params.getUserId())));
            }

            // The form is URL-encoded with the GBK charset, so the server must decode it as GBK;
            // an unsupported charset lands in the UnsupportedEncodingException handler below.
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(pairs, "GBK");
            String res = mNetUtil.httpPost(modUrl, formEntity);

            SogouMapLog.v("Query", "NavSummaryInfoQueryResult ret:" + res);

            // An empty or malformed reply throws ParseException.
            if (NullUtils.isNull(res)) {
                throw new ParseException(PARS_EXCEPTION);
            }
            try {
                return parseResult(res);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ParseException(PARS_EXCEPTION);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The encoding failure keeps its own message, unlike the parse failures above, which
            // use PARS_EXCEPTION.
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * @param orginalJsonResult 返回的json字符串
     * @throws JSONException JSONObject构建时Json格式错误
     */
    private NavSummaryInfoQueryResult parseResult(String orginalJsonResult) throws JSONException {

        JSONObject retJson = new JSONObject(orginalJsonResult);
        // A missing or non-numeric "code" throws here, and queryDrive turns that into a
        // ParseException.
        int returnCode = retJson.getInt("code");
        NavSummaryInfoQueryResult oResult = new NavSummaryInfoQueryResult();

        if (returnCode == 0) {
            // On success the status is set from returnCode, which is 0 here, matching the 0 and 1
            // status convention used below.
            oResult.setQueryStatus(returnCode);

            JSONObject infoJSON = retJson.optJSONObject("response");
            if (null != infoJSON) {

                // optInt gives 0 for any missing or non-numeric field, so a reply without "rank"
                // reads as rank 0.
                oResult.setCurrentRank(infoJSON.optInt("rank"));
                oResult.setPreviousRank(infoJSON.optInt("previousRank"));
                oResult.setTotalDistance(infoJSON.optInt("totalDistance"));
                oResult.setScore(infoJSON.optInt("score"));

                List<NavSummaryInfoQueryResult.ResponseData> pointList = new ArrayList<NavSummaryInfoQueryResult.ResponseData>();
                if (infoJSON.has("datas")) {
                    // has() ensures the key exists, but getJSONArray still throws if "datas" is
                    // not an array, and that ends up as a ParseException.
                    JSONArray jsonPoints = infoJSON.getJSONArray("datas");
                    if (null != jsonPoints) {
                        int len = jsonPoints.length();
                        if (len > 0) {

                            for (int i = 0; i < len; i++) {
                                NavSummaryInfoQueryResult.ResponseData point = new NavSummaryInfoQueryResult.ResponseData();
                                // getJSONObject throws if any element of "datas" is not an object,
                                // so one bad element fails the whole reply, not just that record.
                                JSONObject jsonPoint = jsonPoints.getJSONObject(i);

                                // Records without both "dataId" and "addSuccess" are silently
                                // dropped; getBoolean still throws when "addSuccess" is present
                                // but not a boolean.
                                if (jsonPoint.has("dataId") && jsonPoint.has("addSuccess")) {
                                    point.setDataId(jsonPoint.getString("dataId"));
                                    point.setAddSuccess(jsonPoint.getBoolean("addSuccess"));
                                    point.setAddScore(jsonPoint.optBoolean("addScore"));
                                    point.setUcNavId(jsonPoint.optString("ucNavigateId"));
                                    pointList.add(point);
                                }
                            }
                        }
                    }
                }
                // Whenever "response" is present the list is set, even when it is empty, so
                // callers get an empty list rather than no list.
                oResult.setResponseDates(pointList);
            }
        } else {
            // Non-zero codes become status 1, with the server code and its "msg" (or "") copied
            // for the caller.
            oResult.setQueryStatus(1);
            oResult.setHttpErrorCode(returnCode);
            oResult.setErrorMsg(retJson.optString("msg"));
        }

        return oResult;
    }

    /**
     * 异常
     */
    private static final String PARS_EXCEPTION = "param incorrect..";

}
