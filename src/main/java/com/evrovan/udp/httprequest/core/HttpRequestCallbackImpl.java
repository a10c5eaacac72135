package com.evrovan.udp.httprequest.core;

/** Used when a request is made without a callback: the result is dropped. */
public class HttpRequestCallbackImpl implements HttpRequestCallback {
    @Override
    public void onResponse(int code, byte[] data) {
    }
}
