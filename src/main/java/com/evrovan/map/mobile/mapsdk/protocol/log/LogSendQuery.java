/*
 * Sends log contents to a server as an HTTP form POST. fetch hands the parameters to sendLogs,
 * which reads the map from LogSendQueryParams, posts it as URL-encoded form fields through the
 * inherited config, and builds a LogSendQueryResult that carries a clone of the request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.log;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发送CGI上报LOG文件
 */
public class LogSendQuery extends AbstractQuery {

    public LogSendQuery(String url) {
        super(url);
    }

    @Override
    protected Object fetch(AbstractQueryParams params, String url) {
        return sendLogs(params, url);
    }

    protected LogSendQueryResult sendLogs(AbstractQueryParams params, String url) {
        Logger2.verbose("LogSend", "LogSendQueryResult url:" + url);
        // Any other parameter type fails here with a ClassCastException.
        final LogSendQueryParams logSendQueryParams = (LogSendQueryParams) params;

        try {
            Map<String, String> params2 = logSendQueryParams.getContents();

            // Each map entry becomes one form field, with its key as the name and its value as the
            // value; a null map makes the entrySet call throw.
            List<NameValuePair> list = new ArrayList<NameValuePair>();
            Set set = params2.entrySet();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                NameValuePair nv = new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue());
                list.add(nv);
            }

            // The response text is only logged and does not affect the result.
            String ret = config.httpPost(url, new UrlEncodedFormEntity(list));
            Logger2.verbose("LogSend", "post ret:" + ret);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UnsupportedEncodingException, declared by the form entity constructor, reaches the
            // caller as ParseException.
            throw new ParseException(e.getMessage());
        } catch (NoClassDefFoundError e) {
            // ignored when the HTTP client classes are missing
        }

        // Status 0 and an empty message are used whatever the server answered.
        LogSendQueryResult result = new LogSendQueryResult(0, "");
        if (params instanceof LogSendQueryParams) {
            result.setRequest(((LogSendQueryParams) params).clone());
        }

        return result;
    }
}
