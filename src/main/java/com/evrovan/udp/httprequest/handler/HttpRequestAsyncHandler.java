package com.evrovan.udp.httprequest.handler;

import com.evrovan.udp.httprequest.core.HttpRequestCallback;
import com.evrovan.udp.os.task.SogouAsyncTask;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

/** Runs a request in the background; the callback gets its status and body on the main thread. */
public class HttpRequestAsyncHandler extends SogouAsyncTask<HttpUriRequest, Void, HttpRequestSyncHandler> {
    private final HttpRequestCallback callback;
    private final HttpRequestSyncHandler request;

    public HttpRequestAsyncHandler(AbstractHttpClient client, HttpContext context, HttpRequestCallback callback,
                                   HttpUriRequest request, int requestMethod) {
        this.callback = callback;
        this.request = new HttpRequestSyncHandler(client, context, callback, request, requestMethod);
    }

    @Override
    protected HttpRequestSyncHandler doInBackground(HttpUriRequest... requests) {
        request.fetch();
        return request;
    }

    @Override
    protected void onPostExecute(HttpRequestSyncHandler done) {
        callback.onResponse(done.code, done.data);
    }
}
