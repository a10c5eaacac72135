package com.evrovan.map.mobile.mapsdk.http;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * One HTTP exchange: the URL, the request headers, the result code (0 is success) and the
 * statistics. The two executors name their calls differently (get/post or execute, getHeader or
 * getResponseHeader ...); each pair below answers through the other, so a subclass overrides one
 * name of each pair and callers may use either.
 */
public abstract class HttpClientBase {
    private static boolean enabled = true;

    protected String url;
    protected HashMap<String, String> headers;
    protected ProgressListener progressListener;
    protected RequestStatistics stats;
    protected volatile boolean cancelled;
    protected boolean busy;
    protected int resultCode;
    protected long startTime;
    private Throwable throwable;

    protected HttpClientBase() {
        // Statistics are kept only while enabled.
        stats = enabled ? new RequestStatistics() : null;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void init(Context context) {
        HttpRequestExecutor.setContext(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void addHeader(String key, String value) {
        setHeader(true, key, value);
    }

    public abstract void setHeader(boolean autoSet, String key, String value);

    public void setHeader(String key, String value) {
        addRequestHeader(key, value);
    }

    public void addRequestHeader(String key, String value) {
        setHeader(key, value);
    }

    public int get(OutputStream out) {
        return execute(out);
    }

    public int execute(OutputStream out) {
        return get(out);
    }

    public int post(InputStream in, OutputStream out) {
        return execute(in, out);
    }

    public int execute(InputStream in, OutputStream out) {
        return post(in, out);
    }

    public int getStatusCode() {
        return getStatusCode2();
    }

    public int getStatusCode2() {
        return getStatusCode();
    }

    public String getHeader(String name) {
        return getResponseHeader(name);
    }

    public String getResponseHeader(String name) {
        return getHeader(name);
    }

    public HashMap<String, String> getHeaders() {
        return getResponseHeaders();
    }

    public HashMap<String, String> getResponseHeaders() {
        return getHeaders();
    }

    public InputStream getResponseStream() {
        return getResponseBody();
    }

    public InputStream getResponseBody() {
        return getResponseStream();
    }

    public void cancel() {
        setCancelled(true);
    }

    protected void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    protected void handleException(Throwable t) {
        throwable = t;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public RequestStatistics getStatistics() {
        return stats;
    }
}
