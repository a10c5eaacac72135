package com.evrovan.udp.httprequest.handler;

import com.evrovan.udp.httprequest.core.HttpRequestCallback;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/** Runs a request on the calling thread and hands its status and body to the callback. */
public class HttpRequestSyncHandler {
    private final AbstractHttpClient client;
    private final HttpContext context;
    private final HttpRequestCallback callback;
    private final HttpUriRequest request;

    int code = -1;
    byte[] data = null;

    public HttpRequestSyncHandler(AbstractHttpClient client, HttpContext context, HttpRequestCallback callback,
                                  HttpUriRequest request, int requestMethod) {
        this.client = client;
        this.context = context;
        this.callback = callback;
        this.request = request;
    }

    /** Fills code and data: -1 and null when the request fails. */
    void fetch() {
        try {
            HttpResponse response = client.execute(request, context);
            HttpEntity entity = response.getEntity();
            data = entity == null ? null : EntityUtils.toByteArray(entity);
            code = response.getStatusLine().getStatusCode();
        } catch (IOException e) {
            code = -1;
            data = null;
        }
    }

    public void execute() {
        fetch();
        callback.onResponse(code, data);
    }
}
