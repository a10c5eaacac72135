/*
 * Uploads a map of log entries as a URL-encoded form POST and returns a fixed result instead of
 * parsing the reply. doQuery casts the params to LogSendQueryParams straight away, so other params
 * types are not accepted. It turns each key and value of the contents map into one form pair and
 * posts them through the shared mNetUtil. The reply body is only logged.
 */
package com.evrovan.map.mobile.mapsdk.protocol.log;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class LogSendQueryImpl extends AbstractQuery<LogSendQueryResult> {
    public LogSendQueryImpl(String host) {
        super(host);
    }

    @Override
    protected LogSendQueryResult doQuery(AbstractQueryParams params, String url) throws HttpException, ParseException {
        SogouMapLog.v("LogSend", "LogSendQueryResult url:" + url);
        LogSendQueryParams queryParams = (LogSendQueryParams) params;
        try {
            Map<String, String> contents = queryParams.getContents();
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            // One form pair per map entry, in the map's iteration order, e.g. {"a":"1","b":"2"}
            // posts a=1&b=2 in whatever order the map yields them.
            for (Map.Entry<String, String> entry : contents.entrySet()) {
                parameters.add(new BasicNameValuePair(
                        entry.getKey(), entry.getValue()));
            }
            // The entity is built without a charset argument, so the library's default encoding
            // applies; an UnsupportedEncodingException here is reported as ParseException.
            String result = mNetUtil.httpPost(url, new UrlEncodedFormEntity(parameters));
            SogouMapLog.v("LogSend", "post ret:" + result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        } catch (NoClassDefFoundError e) {
            // 运行环境缺少 HTTP 相关类时忽略，不发送日志
        }
        // The result always carries code 0 and an empty message, whether the post returned a body
        // or was skipped by the NoClassDefFoundError catch; only HttpException from the post
        // reaches the caller as a failure.
        LogSendQueryResult queryResult = new LogSendQueryResult(0, "");
        if (params instanceof LogSendQueryParams) {
            queryResult.setRequest((LogSendQueryParams) params.clone());
        }
        return queryResult;
    }

    @Override
    protected String getFunName() {
        return "Log";
    }
}
