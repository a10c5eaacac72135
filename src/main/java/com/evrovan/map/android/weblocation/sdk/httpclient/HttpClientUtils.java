/*
 * Builds one static thread-safe connection manager when the class loads and hands out
 * DefaultHttpClient instances over it. The pool speaks HTTP/1.1 with a 15 s connect timeout and
 * TCP_NODELAY, and registers only plain "http" on port 80. It allows 100 connections in total and
 * 20 per route. release shuts the shared manager down for every client built on it.
 */
package com.evrovan.map.android.weblocation.sdk.httpclient;

import android.util.Log;

import org.apache.http.HttpVersion;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class HttpClientUtils {

    public static final int MAX_CONNECTIONS_TOTAL = 100;

    public static final int MAX_CONNECTIONS_PER_ROUTE = 20;

    private static ThreadSafeClientConnManager connectionManager;
    public static final int TIMEOUT_CONNECT = 15*1000;

    static {
        setupHttpClientParams();
    }

    /**
     * Runs once from the static initializer, so the limits and scheme set here hold for every
     * client from getHttpClient.
     */
    private static void setupHttpClientParams() {
        HttpParams params = new BasicHttpParams();
        params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                HttpVersion.HTTP_1_1);
        params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT_CONNECT);
        params.setParameter(CoreConnectionPNames.TCP_NODELAY, true);


        // Set the maximum number of connection in the connection pool
        ConnManagerParams.setMaxTotalConnections(params, MAX_CONNECTIONS_TOTAL);
        // Set the maximum
        // number of concurrent connections per route
        ConnManagerParams.setMaxConnectionsPerRoute(params,
                new ConnPerRouteBean(MAX_CONNECTIONS_PER_ROUTE));

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));

        connectionManager = new ThreadSafeClientConnManager(params,
                schemeRegistry);

        if (null == connectionManager)
        {
        	Log.d("HTTPUTILS","Error: ThreadSafeClientConnManager create failed.");
        }
    }

    /**
     * Builds a new client on each call; all of them share connectionManager and its pool limits.
     */
    public static DefaultHttpClient getHttpClient() {
        DefaultHttpClient httpClient = new DefaultHttpClient(
                connectionManager, null);

        return httpClient;
    }

    /**
     * Shuts down the manager shared by every client, so it affects all HttpClient instances.
     */
    public static void release()
    {
        if(null != connectionManager)
        {
        	Log.d("HTTPUTILS","Info: ThreadSafeClientConnManager would shutdown now, ");
        	connectionManager.shutdown();
        }
    }

}
