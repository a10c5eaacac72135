/*
 * Holds one lazily created OkHttp client shared by all requests, using double-checked locking on a
 * volatile field so only one instance is built. That client has a 10 s connect timeout, 30 s read
 * and write timeouts, HTTP/1.1 only, and CarUuidInterceptor on every request; getDnsClient derives
 * a variant from it.
 */
package com.evrovan.map.mobile.mapsdk.httpclient;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class HttpClientFactory {
    private static volatile OkHttpClient client;

    private HttpClientFactory() {
    }


    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientFactory.class) {
                if (client == null) {
                    client = createClient();
                }
            }
        }
        return client;
    }

    // a client whose host lookups go through HttpDnsResolver
    public static OkHttpClient getDnsClient() {
        // The derived client keeps the shared client's timeouts, interceptor and connection pool
        // and only swaps the host resolver.
        return getClient().newBuilder().dns(new HttpDnsResolver()).build();
    }


    private static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new CarUuidInterceptor())
                .protocols(Collections.<Protocol>singletonList(Protocol.HTTP_1_1))
                .build();
    }
}
