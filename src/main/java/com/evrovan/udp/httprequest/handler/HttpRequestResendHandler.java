package com.evrovan.udp.httprequest.handler;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.net.ssl.SSLHandshakeException;

/**
 * HttpRequest's retry rule, the same as the OkHttp client's: up to 5 more attempts, none after an
 * interruption or a failed TLS handshake.
 */
public class HttpRequestResendHandler implements HttpRequestRetryHandler {
    private static final int MAX_RETRY_COUNT = 5;

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        if (executionCount > MAX_RETRY_COUNT) {
            return false;
        }
        Class<?> type = exception.getClass();
        return type != InterruptedIOException.class && type != SSLHandshakeException.class;
    }
}
