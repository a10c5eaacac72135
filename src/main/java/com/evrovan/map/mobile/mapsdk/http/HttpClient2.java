package com.evrovan.map.mobile.mapsdk.http;

import com.evrovan.map.mobile.mapsdk.httpclient.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.HttpStatusException;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;

/**
 * The HTTP helper of the queries (AbstractQuery.mNetUtil) and of the downloaders: the calls of
 * HttpHelper, under the names those callers use, plus the calls that report progress through a
 * ProgressListener, which run on an HttpClientBase from createClient.
 */
public class HttpClient2 extends HttpHelper {

    protected HttpClientBase createClient() {
        return new HttpRequestExecutor();
    }

    public static String request(String url) throws HttpException {
        return new HttpClient2().httpGet(url);
    }

    public static String request(String url, Map<String, String> headers) throws HttpException {
        return new HttpClient2().httpGet(url, headers == null ? null : new HashMap<String, String>(headers));
    }

    /**
     * As HttpHelper's, but its HttpException is thrown unchecked.
     */
    @Override
    public String httpGet(String url) {
        try {
            return super.httpGet(url);
        } catch (HttpException e) {
            throw failure(e);
        }
    }

    @Override
    public String httpPost(String url, HttpEntity entity) {
        try {
            return super.httpPost(url, entity);
        } catch (HttpException e) {
            throw failure(e);
        }
    }

    public String get(String url) {
        return httpGet(url);
    }

    public String getString(String url) {
        return httpGet(url);
    }

    public String post(String url, HttpEntity entity) {
        return httpPost(url, entity);
    }

    public String[] getStringWithHeaders(String url, String[] headerNames) {
        try {
            return httpGet(url, headerNames);
        } catch (HttpException e) {
            throw failure(e);
        }
    }

    public InputStream openStream(String url) {
        try {
            return httpGetInputStream(url);
        } catch (HttpException e) {
            throw failure(e);
        }
    }

    /**
     * The failure itself, thrown unchecked: a bad status stays an HttpStatusException, which
     * TaskUtil, ErrorToaster and NaviController tell apart by its code.
     */
    private static RuntimeException failure(HttpException e) {
        return HttpClient2.<RuntimeException>sneaky(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable e) throws T {
        throw (T) e;
    }

    public String getHeader(String url, String name) throws HttpStatusException {
        return httpGetResponseHeader(url, name);
    }

    public String getHeaderField(String url, String name) throws HttpStatusException {
        return httpGetResponseHeader(url, name);
    }

    public InputStream getInputStream(String url) throws HttpException {
        return httpGetInputStreamDownload(url);
    }

    public byte[] postEntity(String url, HttpEntity entity) throws HttpException, ParseException {
        return httpPostBytes(url, entity);
    }

    public InputStream openStream(String url, long offset, long size) throws HttpException {
        return httpGet(url, offset, size);
    }

    public byte[] httpGetBytes(String url, ProgressListener listener) throws HttpException, ParseException {
        return exchange(url, null, listener, null);
    }

    public byte[] httpPost(String url, HttpEntity entity, ProgressListener listener, Map<String, String> headers)
            throws HttpException, ParseException {
        return exchange(url, entity, listener, headers);
    }

    /**
     * A GET when entity is null, else a POST of it. Anything but result 0 with status 200 throws.
     */
    private byte[] exchange(String url, HttpEntity entity, ProgressListener listener, Map<String, String> headers)
            throws HttpException, ParseException {
        HttpClientBase client = createClient();
        client.setUrl(url);
        if (listener != null) {
            client.setProgressListener(listener);
        }
        if (entity != null && entity.getContentType() != null) {
            client.addHeader("Content-Type", entity.getContentType().getValue());
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                client.setHeader(false, header.getKey(), header.getValue());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int ret;
        try {
            ret = entity == null ? client.get(out) : client.post(entity.getContent(), out);
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
        if (ret != 0 || client.getStatusCode() != 200) {
            throw new HttpStatusException(entity == null, ret, client.getStatusCode(), url);
        }
        return out.toByteArray();
    }
}
