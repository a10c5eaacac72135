/*
 * Builds OkHttp clients with fixed connect and read timeouts, HTTP/1.1 and HTTP/2 allowed, and the
 * strict hostname verifier from the Apache SSL factory. getClient lazily creates one shared client
 * on first use and returns that same instance afterwards. newClient builds a fresh client with
 * caller-chosen timeouts on each call. OkHttpRetryHandler is an interceptor that re-sends a
 * request up to mMaxRetryCount more times, and the exception class of a failed attempt decides
 * whether retrying continues.
 */
package com.evrovan.udp.httprequest.core;

import android.util.Log;

import java.util.Arrays;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class HttpClientManager {

    private static final int SLEEP_TIME = 1000;
    private static final int CONN_TIMEOUT = 5000;
    private static final int HTTP_TIMEOUT = 5000;

    /**
     * Counts retries after the first attempt, so the default of 5 allows up to 6 calls to
     * chain.proceed for one request.
     */
    private static int mMaxRetryCount = 5;

    private static OkHttpClient sClient = null;

    private static class OkHttpRetryHandler implements Interceptor {

        /**
         * Exceptions are looked up by exact runtime class, so a subclass such as ConnectException,
         * which extends SocketException, matches neither set and leaves the retry flag as it was.
         */
        private Set<Class> mWhiteList = new HashSet<Class>();
        private Set<Class> mBlackList = new HashSet<Class>();

        OkHttpRetryHandler() {
            mWhiteList.add(UnknownHostException.class);
            mWhiteList.add(SocketException.class);

            mBlackList.add(InterruptedIOException.class);
            mBlackList.add(SSLHandshakeException.class);
        }

        @Override
        public Response intercept(Interceptor.Chain chain) {
            boolean retry = true;
            int executionCount = 0;
            Request request = chain.request();
            Response response = null;
            try {
                response = chain.proceed(request);
            } catch (NullPointerException npe) {
                // A blacklisted exception ends retrying; an exception in neither set keeps the
                // current flag, which starts true.
                if (mBlackList.contains(npe.getClass()))
                    retry = false;
                else if (mWhiteList.contains(npe.getClass()))
                    retry = true;
            } catch (IOException e) {
                if (mBlackList.contains(e.getClass()))
                    retry = false;
                else if (mWhiteList.contains(e.getClass()))
                    retry = true;
            }
            // Repeats while there is no response or response.isSuccessful() is false. Returns null if every
            // attempt threw.
            while ((response == null || !response.isSuccessful()) && retry && executionCount < mMaxRetryCount) {
                // executionCount is logged before it is incremented, so with the default limit the
                // retries log 0 through 4.
                Log.d("intercept", "Request failed - " + executionCount);
                executionCount++;
                try {
                    response = chain.proceed(request);
                } catch (NullPointerException npe) {
                    if (mBlackList.contains(npe.getClass()))
                        retry = false;
                    else if (mWhiteList.contains(npe.getClass()))
                        retry = true;
                } catch (IOException e) {
                    if (mBlackList.contains(e.getClass()))
                        retry = false;
                    else if (mWhiteList.contains(e.getClass()))
                        retry = true;
                }
            }
            return response;
        }
    }

    public static OkHttpClient newClient(int connectTimeout, int connectionTimeout) {
        // connectTimeout bounds opening the connection and connectionTimeout bounds each read,
        // both in milliseconds. OkHttp requires HTTP_1_1 in the protocol list, and this list
        // includes it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
                .protocols(Arrays.asList(new Protocol[]{Protocol.HTTP_1_1, Protocol.HTTP_2}));
        builder.hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        return builder.build();
    }

    public static OkHttpClient getClient() {
        // No instance exists until the first call; every OkHttpRequest shares the client built
        // here, which uses HTTP_TIMEOUT (5000 ms) for both connect and read.
        if (sClient == null) {
            ArrayList<Protocol> protocols = new ArrayList<Protocol>();
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                    .protocols(Arrays.asList(new Protocol[]{Protocol.HTTP_1_1, Protocol.HTTP_2}));

            builder.hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            sClient = builder.build();
        }
        return sClient;
    }

}
