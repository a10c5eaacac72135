package com.evrovan.map.mobile.mapsdk.http;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;

/**
 * One-call requests for the queries that keep no helper of their own. Each runs on a new
 * HttpClient2; a failed request becomes a ParseException carrying its message. The statistics
 * of the last request made through getStream are kept for getLastStatistics.
 */
public class HttpHelper {
    private static RequestStatistics lastStatistics;

    public static InputStream getStream(String url) throws ParseException {
        HttpClient2 client = new HttpClient2();
        try {
            byte[] body = client.httpGetByteArray(url);
            RequestStatistics stats = new RequestStatistics();
            stats.url = url;
            stats.bytes = body.length;
            lastStatistics = stats;
            return new ByteArrayInputStream(body);
        } catch (HttpException e) {
            throw new ParseException(e.getMessage());
        }
    }

    public static InputStream openStream(String url) throws ParseException {
        return getStream(url);
    }

    public static InputStream request(String url) throws ParseException {
        return getStream(url);
    }

    public static String getString(String url) throws ParseException {
        return new HttpClient2().httpGet(url);
    }

    public static String post(String url, HttpEntity entity) throws ParseException {
        return new HttpClient2().httpPost(url, entity);
    }

    public static byte[] httpPost(String url, HttpEntity entity, ProgressListener listener, Map<String, String> headers)
            throws ParseException {
        try {
            return new HttpClient2().httpPost(url, entity, listener, headers);
        } catch (HttpException e) {
            throw new ParseException(e.getMessage());
        }
    }

    public static byte[] httpGet(String url, ProgressListener listener) throws ParseException {
        try {
            return new HttpClient2().httpGetBytes(url, listener);
        } catch (HttpException e) {
            throw new ParseException(e.getMessage());
        }
    }

    public static void download(String url, OutputStream out, ProgressListener listener) throws ParseException {
        try {
            out.write(new HttpClient2().httpGetBytes(url, listener));
        } catch (HttpException e) {
            throw new ParseException(e.getMessage());
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
    }

    public static RequestStatistics getLastStatistics() {
        return lastStatistics;
    }
}
