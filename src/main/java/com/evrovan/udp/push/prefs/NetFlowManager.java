package com.evrovan.udp.push.prefs;

import android.content.Context;

import org.apache.http.Header;

/** Counts the bytes that the SDK's requests send. */
public class NetFlowManager {
    private static final NetFlowManager INSTANCE = new NetFlowManager();

    private long upBytes = 0;

    public static NetFlowManager getInstance(Context context) {
        return INSTANCE;
    }

    /** A request's line, its headers ("name: value" plus CRLF each) and its body. */
    public synchronized void addHttpUp(String requestLine, Header[] headers, String body) {
        long size = requestLine == null ? 0 : requestLine.length() + 2;
        if (headers != null) {
            for (Header header : headers) {
                size += header.getName().length() + 2 + (header.getValue() == null ? 0 : header.getValue().length()) + 2;
            }
        }
        size += 2;
        if (body != null) {
            size += body.length();
        }
        upBytes += size;
    }

    public synchronized void addHttpUp(int length) {
        upBytes += length;
    }
}
