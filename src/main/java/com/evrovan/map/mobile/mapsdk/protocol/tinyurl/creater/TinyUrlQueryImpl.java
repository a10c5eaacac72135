/*
 * Creates short links on a remote service and parses its reply. doQuery picks the request by the
 * content type of the parameters. Navigation-trace, bus, drive and navigation-summary content is
 * sent as a GBK form POST and read back as a TinyUrlForRestoreResult. Feature, POI, bus-line and
 * web-URL content is fetched with a GET and read as a TinyUrlForNoRestoreResult. Both parsers set
 * the short-link prefix from the parameters, and any unhandled type gives null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl.creater;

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
 * 搜狗短链接查询，生成短链并解析返回结果
 */
public class TinyUrlQueryImpl extends AbstractQuery<TinyUrlResultBase> {

    @Override
    protected TinyUrlResultBase doQuery(final AbstractQueryParams params, final String url)
            throws HttpException, ParseException {
        SogouMapLog.v("Query", "TinyUrlQueryImpl url:" + url);
        try {
            if (params instanceof TinyQueryParams) { // 短链参数不为空
                // Trace parameters are checked first. If the trace request returns nothing,
                // control falls through to the checks below, where NAVITRACE matches no branch and
                // the method returns null.
                if (params instanceof TinyTraceQueryParams) {
                    TinyTraceQueryParams temp = (TinyTraceQueryParams) params;
                    if (temp.getTinyContentType() == TinyContentType.NAVITRACE) { // 上传导航轨迹短串
                        String responseStr = requetRestoreNavTraceTinyUrl(temp, url);
                        if (!NullUtils.isNull(responseStr)) {
                            return parseRestoreJsonResult(temp, responseStr, temp.getTinyContentType());
                        }
                    }
                }
                TinyQueryParams temp = (TinyQueryParams) params;
                // Bus and drive requests that return an empty reply fall out of the chain and end
                // in the final return null.
                if (temp.getTinyContentType() == TinyContentType.BUS) { // 公交请求类型
                    String responseStr = requetRestoreTinyUrl(temp, url);
                    if (!NullUtils.isNull(responseStr)) { // 公交还原解析
                        return parseRestoreJsonResult(temp, responseStr, temp.getTinyContentType());
                    }
                } else if (temp.getTinyContentType() == TinyContentType.DRIVE) { // 汽车请求类型
                    String responseStr = requetRestoreTinyUrl(temp, url);
                    if (!NullUtils.isNull(responseStr)) { // 汽车还原解析
                        return parseRestoreJsonResult(temp, responseStr, temp.getTinyContentType());
                    }
                } else if (temp.getTinyContentType() == TinyContentType.FEATRUE
                        || temp.getTinyContentType() == TinyContentType.POI
                        || temp.getTinyContentType() == TinyContentType.BUSLINE
                        || temp.getTinyContentType() == TinyContentType.WEBURL) {
                    // 点类型
                    String responseStr = requestNoRestoreTinyUrl(temp, url);
                    // The point types skip the empty-reply check here because
                    // parseNoRestoreJsonResult returns null itself when NullUtils judges the reply
                    // null.
                    return parseNoRestoreJsonResult(temp, responseStr, temp.getTinyContentType());

                } else if (temp.getTinyContentType() == TinyContentType.NAVSUM) {
                    String responseStr = requetRestoreTinyUrl(temp, url);
                    return parseRestoreJsonResult(temp, responseStr, temp.getTinyContentType());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        // Reached for parameters that are not TinyQueryParams, for unlisted content types and for
        // empty bus, drive or trace replies.
        return null;
    }

    /**
     * 实例化
     * 
     * @param url1
     *            服务地址
     */
    public TinyUrlQueryImpl(final String url1) {
        super(url1);
    }

    /**
     * 请求上传导航轨迹短串
     * 
     * @param temp
     *            短链参数
     * @param url1
     *            服务地址
     * @return 请求结果
     * @throws HttpException
     *             请求错误
     * @throws ParseException
     *             解析错误
     */
    private String requetRestoreNavTraceTinyUrl(final TinyTraceQueryParams temp,
            final String url1) throws HttpException, ParseException {
        // Starts as an empty string, so an encoding failure below still returns a string instead
        // of null.
        String responseStr = "";
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", temp.getType()));
            params.add(new BasicNameValuePair("request", temp.getTinyRequest()));
            params.add(new BasicNameValuePair("response", temp.getResponse()));
            params.add(new BasicNameValuePair("fromurl", temp.getFromurl()));
            // deviceId, userId and ucNavigateId are optional and are sent only when present. The
            // four fields above are always sent.
            if (!NullUtils.isNull(temp.getDeviceId())) {
                params.add(new BasicNameValuePair("deviceId", temp.getDeviceId()));
            }
            if (!NullUtils.isNull(temp.getUserId())) {
                params.add(new BasicNameValuePair("userId", temp.getUserId()));
            }
            if (!NullUtils.isNull(temp.getUcNavigateId())) {
                params.add(new BasicNameValuePair("ucNavigateId", temp.getUcNavigateId()));
            }
            // Math.random() times 100000, rounded, gives a token from 0 to 100000 inclusive; for
            // example, 0.123456 gives 12346.
            String token = String.valueOf(Math.round(Math.random() * 100000));
            params.add(new BasicNameValuePair("token", token));
            // The form body is encoded as GBK. The UnsupportedEncodingException catch below covers
            // a runtime that lacks this charset.
            UrlEncodedFormEntity request = new UrlEncodedFormEntity(params, "GBK");

            // The content type is set on the inherited net helper before posting, so the body is
            // sent as a URL-encoded form.
            mNetUtil.setContentType("application/x-www-form-urlencoded");
            responseStr = mNetUtil.httpPost(url1, request);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return responseStr;
    }

    /**
     * 请求非还原解析短串
     * 
     * @param temp
     *            短链参数
     * @param url1
     *            服务地址
     * @return 解析结果
     * @throws HttpException
     * @throws ParseException
     */
    private String requestNoRestoreTinyUrl(final TinyQueryParams temp, final String url1) throws HttpException, ParseException {
        // The parameters are not used; the url alone carries the request, sent as a GET.
        return mNetUtil.httpGet(url1);
    }

    /**
     * 请求可还原短串
     * 
     * @param temp
     *            短链参数
     * @param url1
     *            服务地址
     * @return 解析结果
     * @throws HttpException
     * @throws ParseException
     */
    private String requetRestoreTinyUrl(final TinyQueryParams temp, final String url1) throws HttpException, ParseException {
        // Sends the same POST as the trace request, but without the optional device, user and
        // navigation ids.
        String responseStr = "";
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("type", temp.getType()));
            params.add(new BasicNameValuePair("request", temp.getTinyRequest()));
            params.add(new BasicNameValuePair("response", temp.getResponse()));
            params.add(new BasicNameValuePair("fromurl", temp.getFromurl()));
            String token = String.valueOf(Math.round(Math.random() * 100000));
            params.add(new BasicNameValuePair("token", token));
            UrlEncodedFormEntity request = new UrlEncodedFormEntity(params, "GBK");

            mNetUtil.setContentType("application/x-www-form-urlencoded");
            responseStr = mNetUtil.httpPost(url1, request);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return responseStr;
    }

    /**
     * 解析可以还原的搜狗短链接
     * 
     * @param responseStr
     *            服务端响应结果
     * @param type
     *            短链类型
     * @return 解析结果
     * @throws JSONException
     *             解析错误
     */
    private TinyUrlForRestoreResult parseRestoreJsonResult(TinyQueryParams temp, final String responseStr
            , TinyContentType type) throws JSONException {
        if (!NullUtils.isNull(responseStr)) {
            TinyUrlForRestoreResult result = new TinyUrlForRestoreResult();
            // Any callback wrapper is removed first, so a reply like cb({...}) parses as the bare
            // object.
            String escapeJavascript = responseStr;
            escapeJavascript = escapeJavascript(escapeJavascript);
            JSONObject json;
            try {
                json = new JSONObject(escapeJavascript);
                // optString yields empty strings for missing keys.
                result.setTinyUrlKey(json.optString("tinyurl"));
                result.setTinyContentType(type);
                result.setType(json.optString("type"));
                result.setImgURL(json.optString("imgURL"));
                // The prefix comes from the request parameters, not the reply, and is left unset
                // when temp is null.
                if (temp != null) {
                    result.setTinyUrlPrefix(temp.getTinyUrlPreFix());
                }
            } catch (JSONException e) {
                // A JSONException is only logged. The result is still returned with whatever
                // fields were set before the error, so this path does not raise a ParseException.
                e.printStackTrace();
            }
            return result;
        }
        return null;
    }

    /**
     * 解析不可以还原的搜狗短链接
     * 
     * @param responseStr
     *            服务端响应结果
     * @return 解析后的数据信息
     * @throws JSONException
     */
    private TinyUrlForNoRestoreResult parseNoRestoreJsonResult(TinyQueryParams temp, final String responseStr, TinyContentType type)
            throws JSONException {
        if (!NullUtils.isNull(responseStr)) {
            TinyUrlForNoRestoreResult result = new TinyUrlForNoRestoreResult();
            // 截取响应中的JSON部分
            int startIndex = responseStr.indexOf("{");
            int endIndex = responseStr.lastIndexOf("}");
            // Falls back to the whole reply when it has no '{' or the last '}' does not follow the
            // first '{'. For instance, xx{"tinyurl":"a"}yy is cut to {"tinyurl":"a"}.
            String substring = startIndex >= 0 && startIndex < endIndex
                    ? responseStr.substring(startIndex, endIndex + 1) : responseStr;
            JSONObject json;
            try {
                json = new JSONObject(substring);
                result.setTinyUrlKey(json.optString("tinyurl"));
                result.setUrl(json.optString("url"));
                if (temp != null) {
                    result.setTinyUrlPrefix(temp.getTinyUrlPreFix());
                }
            } catch (JSONException e) {
                // As in the restore parser, a parse error is logged and the partly filled result
                // is returned.
                e.printStackTrace();
            }
            return result;
        }
        return null;
    }
    
    /**
     * 取出第一个"("与最后一个")"之间的内容，去掉回调函数包装
     * @param s 传入的JSONString
     * @return 返回正常的json格式的string
     */
    public static String escapeJavascript(String s) {
        // Uses the first '(' and the last ')', so cb({"a":1}) gives {"a":1}. Text without such a
        // pair, or where ')' comes before '(', is returned unchanged.
        int begin = s.indexOf('(');
        int end = s.lastIndexOf(')');
        if (begin >= 0 && begin < end && end < s.length()) {
            return s.substring(begin + 1, end);
        }
        return s;
    }
}
