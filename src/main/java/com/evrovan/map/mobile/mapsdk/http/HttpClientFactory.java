package com.evrovan.map.mobile.mapsdk.http;

import com.evrovan.map.android.weblocation.sdk.httpclient.HttpClientUtils;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Hands out the Apache clients of HttpRequestExecutor, all on the one shared connection pool.
 */
public class HttpClientFactory {
    public static DefaultHttpClient createHttpClient() {
        return HttpClientUtils.getHttpClient();
    }
}
