package com.evrovan.udp.httprequest.core;

/** The result of one request: the HTTP status and body, or -1 and null when it failed. */
public interface HttpRequestCallback {
    void onResponse(int code, byte[] data);
}
