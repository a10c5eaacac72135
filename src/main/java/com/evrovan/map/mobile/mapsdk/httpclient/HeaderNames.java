package com.evrovan.map.mobile.mapsdk.httpclient;

import com.evrovan.map.mobile.mapsdk.http.HttpRequestExecutor;

/**
 * The request header names an executor accepts when they are set through the checked path.
 */
public class HeaderNames {
    public static final String[] ALLOWED = HttpRequestExecutor.requestHeaderNames;
}
