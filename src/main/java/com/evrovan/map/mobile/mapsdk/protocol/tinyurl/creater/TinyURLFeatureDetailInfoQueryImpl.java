/*
 * Fetches detail information for a short link with an HTTP GET and maps the JSON reply onto a
 * TinyURLFeatureDetailInfoResult. doQuery checks the parameter type, cuts the JSON object out of
 * the response text and hands it to parseResult. parseResult copies each field and converts the
 * coordinates and the tpids list. JSON errors reach the caller as ParseException.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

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

/**
 * 搜狗短链接查询，获取短链细节
 */
public class TinyURLFeatureDetailInfoQueryImpl extends
        AbstractQuery<TinyURLFeatureDetailInfoResult> {

    @Override
    protected TinyURLFeatureDetailInfoResult doQuery(final AbstractQueryParams params, final String url) throws HttpException,
            ParseException {
        SogouMapLog.v("Query", "TinyURLFeatureDetailInfoQueryImpl url:" + url);
        TinyURLFeatureDetailInfoResult result = new TinyURLFeatureDetailInfoResult();

        try {
            // For any other parameter type no request is made, and the empty result created above
            // is returned.
            if (params instanceof TinyURLFeatureDetailParams) {
                String responseStr = mNetUtil.httpGet(url);
                // 截取响应中的JSON部分
                int startIndex = responseStr.indexOf("{");
                int endIndex = responseStr.lastIndexOf("}");
                // A response with no braces, or with the last '}' before the first '{', cannot
                // hold an object and is rejected.
                if (startIndex < 0 || endIndex < startIndex) {
                    throw new ParseException("no JSON object in response");
                }
                result = parseResult(responseStr.substring(startIndex, endIndex + 1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        return result;
    }

    /**
     * 实例化
     * 
     * @param url1
     *            服务地址
     */
    public TinyURLFeatureDetailInfoQueryImpl(final String url1) {
        super(url1);
    }

    /**
     * 解析搜狗短链接请求的结果。
     * 
     * @param responseStr
     *            服务端请求结果
     * @return TinyURLFeatureDetailInfoResult
     * @throws JSONException
     *             解析错误
     */
    private TinyURLFeatureDetailInfoResult parseResult(final String responseStr) throws JSONException {
        // Empty input yields null. Parse errors are logged and passed on to the caller as a
        // JSONException.
        if (!NullUtils.isNull(responseStr)) {
            TinyURLFeatureDetailInfoResult result = new TinyURLFeatureDetailInfoResult();
            JSONObject json;
            try {
                json = new JSONObject(responseStr);
                // org.json optString returns an empty string for a missing key, so absent fields
                // become empty strings rather than null.
                result.setAddress(json.optString("address"));
                result.setBr(json.optString("br"));
                result.setCaption(json.optString("caption"));
                result.setCategorid(json.optString("categoryid"));
                result.setCategory(json.optString("category"));
                result.setCity(json.optString("city"));
                result.setCityAbbrv(json.optString("cityabbrv"));
                result.setCityId(json.optString("cityid"));
                result.setCityPinYin(json.optString("citypinyin"));
                result.setId(json.optString("id"));
                result.setPhone(json.optString("phone"));
                result.setSubcategory(json.optString("subcategory"));
                result.setSubcategoryId(json.optString("subcategoryid"));
                result.setUid(json.optString("uid"));
                result.setUrl(json.optString("url"));
                result.setTpid(json.optString("tpid"));
                result.setSupportBus(json.optString("supportbus"));
                // x and y are parsed only when present. A value that is not a float is ignored,
                // and the coordinate keeps whatever the result object already holds.
                if (!NullUtils.isNull(json.optString("x"))) {
                    try {
                        result.setX(Float.parseFloat(json.optString("x")));
                    } catch (Exception e) {

                    }
                }
                if (!NullUtils.isNull(json.optString("y"))) {
                    try {
                        result.setY(Float.parseFloat(json.optString("y")));
                    } catch (Exception e) {

                    }
                }
                // tpids is optional. When present, each element is read as a string, in array
                // order, into a new list.
                JSONArray tpids = json.optJSONArray("tpids");
                if (!NullUtils.isNull(tpids)) {
                    List<String> tpidList = new ArrayList<String>();
                    for (int i = 0; i < tpids.length(); i++) {
                        tpidList.add(tpids.getString(i));
                    }
                    result.setTpids(tpidList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Rethrowing after logging lets doQuery turn the error into a ParseException.
                throw e;
            }
            return result;
        }
        return null;
    }

}
