/*
 * Builds and runs HTTP requests over the Apache HttpClient stack and over a framework HttpClient,
 * and tracks which proxy and network type to use. init stores the Context and user agent that the
 * other methods read. The extra query parameter built from the device, product and session values
 * is cached after its first build, so a product id set later does not reach it. The GET helpers
 * append that parameter and send the request through executeRequest, which picks a proxy from the
 * APN and retries once on failure; they return the body as a stream. The Loc methods use the
 * framework client and wrap the status and decoded text in a LocHttpResponse.
 */
package com.evrovan.map.mobile.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.evrovan.map.mobile.locate.IHttpResponse;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpClientProgressDelegate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;

public class HttpUtils {

    /**
     * Set by init. getApnProxy returns null while it is null, and netWorkType falls back to an
     * empty string.
     */
    private static Context mContext;
    /**
     * Last name passed to setApn. It is never null after setApn, because a null name is stored as
     * an empty string.
     */
    private static String mApnName = "";
    /**
     * Cached network type. OnNewStateChanged refreshes it, and getNetType fills it lazily when it
     * is empty.
     */
    private static String mNetType;
    /**
     * Proxy used by executeRequest. mApnSetted marks it as resolved, so later requests reuse it
     * instead of querying the connectivity service again. setApn resolves it from a given name;
     * otherwise the first executeRequest resolves it from the active network.
     */
    private static HttpHost mHost;
    private static boolean mApnSetted;

    /**
     * Socket Timeout for http connetion, 30s
     */
    private static final int defaultSocketTimeout = 30000;

    /**
     * connection timeout for http connetion, 30s.
     */
    private static final int defaultConnectionTimeout = 30000;

    /**
     * use gzip
     */
    private static final boolean useGzip = true;

    /**
     * Set by setProductId and read once, when getExtraParam first builds the cached parameter.
     */
    private static String sProductId;
    private static String sUserAgent = "";
    private static String sExtraParam;

    private static final String EXTRA_PARAM_KEY = "moblog";
    /**
     * addExtraParam looks for the key plus '=' to tell whether a URL already carries the
     * parameter.
     */
    private static final String EXTRA_PARAM_TAG = EXTRA_PARAM_KEY + "=";

    public static void init(Context c,String userAgent) {
        mContext = c;
        sUserAgent = userAgent;
    }

    public static void setProductId(String productId) {
        sProductId = productId;
    }

    /**
     * Builds "moblog=d:<device id>,u:<uvid>,pd:<product id>,sid:<session code>" on the first call
     * and returns the cached string afterwards. Later changes to the product id or session code
     * are not reflected.
     */
    private static String getExtraParam() {
        if (sExtraParam == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(EXTRA_PARAM_KEY);
            sb.append("=");

            sb.append("d:");
            sb.append(SystemUtil.getDeviceId(mContext));
            sb.append(",u:");

            sb.append(SystemUtil.getUvid(mContext));

            //产品id
            sb.append(",pd:");
            sb.append(sProductId);
            //session id
            sb.append(",sid:");
            sb.append(CommonParamsGetter.getInstance().getSessionCode());

                sExtraParam = sb.toString();
        }

        return sExtraParam;
    }

    private static String  addExtraParam(String url) {
         if(url == null) {
             return null;
         }
        //判断是否已经含有额外参数，如果已经包含了，则不再加参数
        if(url.contains(EXTRA_PARAM_TAG)) {
            return url;
        }
        String extraParam = getExtraParam();
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }

        if (sb.toString().endsWith("?")){
            sb.append(extraParam);
        } else {
            sb.append("&");
            sb.append(extraParam);
        }

        return sb.toString();
    }

    /**
     * do http range get request
     * 
     * @param url
     * @param start
     * @param length
     * @return
     * @throws HttpException
     */
    public static InputStream httpGetInputStream(String url, long start, long length) throws HttpException {
        // Returns the entity stream only on 206 Partial Content. A null url, any other status or a
        // missing entity yields null.
        InputStream bis = null;

        HttpGet httpget;
        if (null != url) {
            String tmpRealUrl = addExtraParam(url);
            SogouMapLog.i("HttpUtils", "httpGetInputStream, finalUrl:" + tmpRealUrl);
            httpget = new HttpGet(tmpRealUrl);

            // The Range end is inclusive, so start 100 with length 50 requests bytes=100-149.
            httpget.setHeader("Range", "bytes=" + start + "-" + (start + length - 1));

            try {
                HttpResponse response = executeRequest(httpget);
                if (response == null || response.getStatusLine() == null) {
                    throw new AbstractQuery.HttpStatusException(true, 0, response.getStatusLine()
                            .getStatusCode(), tmpRealUrl);
                }

                int statusCode = response.getStatusLine().getStatusCode();
                // FileNotFoundException is an IOException, so the catch below turns a 404 into
                // HttpStatusException with status -1.
                if (statusCode == HttpStatus.SC_NOT_FOUND) {
                    httpget.abort();
                    throw new FileNotFoundException();
                }
                if (statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        bis = entity.getContent();
                    }
                } else {
                    // Any other status, including 200 from a server that ignores Range, aborts the
                    // connection and leaves the result null.
                    httpget.abort();
                }
            } catch (ClientProtocolException e) {
                // Transport and protocol errors are reported as HttpStatusException with status -1
                // and the final URL.
                throw new AbstractQuery.HttpStatusException(true, 0, -1, tmpRealUrl);
            } catch (IOException e) {
                throw new AbstractQuery.HttpStatusException(true, 0, -1, tmpRealUrl);
            }
        }

        return bis;
    }

    /**
     * Plain GET that requests gzip and returns the body stream. Any status other than 200 throws
     * HttpStatusException, and a null url returns null.
     */
    public static InputStream httpGetInputStream(String url) throws HttpException {
        InputStream bis = null;

        HttpGet httpget;
        if (null != url) {
            String tmpRealUrl = addExtraParam(url);
            SogouMapLog.i("HttpUtils", "httpGetInputStream, finalUrl:" + tmpRealUrl);
            httpget = new HttpGet(tmpRealUrl);
            if (useGzip) {
                httpget.addHeader("Accept-Encoding", "gzip");
            }
            try {
                HttpResponse response = executeRequest(httpget);

                if (response == null || response.getStatusLine() == null
                        || response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    throw new AbstractQuery.HttpStatusException(true, 0, response.getStatusLine()
                            .getStatusCode(), tmpRealUrl);
                }
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    bis = entity.getContent();
                    if (useGzip) {
                        // Wraps the stream in GZIPInputStream only when a Content-Encoding element
                        // is named gzip. The break prevents wrapping it twice.
                        if (entity.getContentEncoding() != null && entity.getContentEncoding().getElements() != null) {
                            HeaderElement[] elements = entity.getContentEncoding().getElements();
                            for (int i = 0; i < elements.length; i++) {
                                if (elements[i].getName() != null) {
                                    if (elements[i].getName().equalsIgnoreCase("gzip")) {
                                        bis = new GZIPInputStream(bis);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ClientProtocolException e) {
                throw new AbstractQuery.HttpStatusException(true, 0, -1, tmpRealUrl);
            } catch (IOException e) {
                throw new AbstractQuery.HttpStatusException(true, 0, -1, tmpRealUrl);
            }
        }

        return bis;
    }

    /**
     * Creates a new client for each call, resolves the proxy once and caches it in mHost, and
     * retries the request once after any exception. If the system reports a default proxy host,
     * the first try goes through mDefaultHost and the retry clears the proxy. Otherwise the first
     * try is direct and the retry uses mDefaultHost. An exception from the retry reaches the
     * caller.
     */
    public static HttpResponse executeRequest(HttpUriRequest request) throws ClientProtocolException, IOException {
        org.apache.http.impl.client.DefaultHttpClient httpClient = getHttpClient();

        org.apache.http.HttpHost mDefaultHost = null;
        // Once resolved, the cached host is reused even if the network has changed since. Only
        // setApn replaces it.
        if (mApnSetted) {
            mDefaultHost = mHost;
        } else {
            mDefaultHost = getApnProxy();
            mHost = mDefaultHost;
            mApnSetted = true;
        }
        if (Proxy.getDefaultHost() != null) {
            if (mDefaultHost != null) {
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, mDefaultHost);
            }
            try {
                return httpClient.execute(request);
            } catch (Exception ex) {
                // 如果连接请求异常，则将HOST PROXY设置为空，表示使用系统默认网络设置，再次进行重试
                ex.printStackTrace();
                if (mDefaultHost != null) {
                    httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, null);// use system default
                }
                // retry
                return httpClient.execute(request);
            }

        } else {
            try {
                return httpClient.execute(request);
            } catch (Exception ex) {
                // 如果连接请求异常，则将HOST PROXY设置为mDefaultHost，再次进行重试
                ex.printStackTrace();
                if (mDefaultHost != null) {
                    httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, mDefaultHost);
                }
                // retry
                return httpClient.execute(request);
            }

        }
    }

    /**
     * Create {@link org.apache.http.impl.client.DefaultHttpClient} instance with protocol, timeout and user agent settings
     * 
     * @return
     */
    public static org.apache.http.impl.client.DefaultHttpClient getHttpClient() {
        // Each call builds a fresh client with its own params, so proxy settings applied by
        // executeRequest do not carry over to other requests.
        org.apache.http.params.HttpParams params = new org.apache.http.params.BasicHttpParams();

        // -----------------------Set Protocol---------------------------------
        org.apache.http.params.HttpProtocolParams.setVersion(params, org.apache.http.HttpVersion.HTTP_1_1);
        org.apache.http.params.HttpProtocolParams.setContentCharset(params, "utf-8");
        org.apache.http.params.HttpConnectionParams.setSocketBufferSize(params, 8192);

        org.apache.http.params.HttpConnectionParams.setConnectionTimeout(params, defaultConnectionTimeout);
        org.apache.http.params.HttpConnectionParams.setSoTimeout(params, defaultSocketTimeout);

        org.apache.http.params.HttpProtocolParams.setUserAgent(params, sUserAgent);

        // Expect: 100-continue makes requests with a body wait for the server's interim reply
        // before sending the body.
        org.apache.http.params.HttpProtocolParams.setUseExpectContinue(params, true);

        // A null connection manager lets DefaultHttpClient create its default one.
        org.apache.http.impl.client.DefaultHttpClient client = new org.apache.http.impl.client.DefaultHttpClient(null,
                params);

        return client;
    }

    /**
     * Stores the APN name, with null turned into an empty string, and publishes it to
     * CommonParamsGetter. It then replaces the proxy cached for executeRequest with the one
     * derived from that name.
     */
    public static synchronized void setApn(String apnName) {
        mApnName = apnName;
        if (mApnName == null) {
            mApnName = "";
        }
        
        CommonParamsGetter.getInstance().setApnName(mApnName);

        mHost = getApnProxy(mApnName);
        mApnSetted = true;
    }

    /**
     * Returns null when there is no Context, when Wi-Fi is connected or when there is no active
     * network. Otherwise the active network's extra info is passed to the name-based overload.
     */
    public static synchronized HttpHost getApnProxy() {
        if (mContext == null) {
            return null;
        } else {

            ConnectivityManager connectivity = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            String apnName = "";
            NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.isConnected()) {
                // use wifi
                return null;
            } else {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    apnName = info.getExtraInfo();
                    return getApnProxy(apnName);
                }
                return null;
            }
        }
    }

    /**
     * Matches a lowercased APN name by substring. The first group of wap markers and "ctwap" each
     * map to a fixed proxy host on port 80. The listed net names mean a direct connection and
     * return null. Any other name uses the system default proxy when it has a host. A name that
     * NullUtils treats as null returns null. The order of checks decides which branch wins when a
     * name holds several markers.
     */
    public static synchronized HttpHost getApnProxy(String apnName) {
        if (!NullUtils.isNull(apnName)) {
            apnName = apnName.toLowerCase();

            if (apnName.contains("cmwap") || apnName.contains("3gwap") || apnName.contains("uniwap")) {
                return new HttpHost("10.0.0.172", 80);
            } else if (apnName.contains("ctwap")) {
                return new HttpHost("10.0.0.200", 80);
            } else if (apnName.contains("uninet") || apnName.contains("3gnet") || apnName.contains("cmnet")
                    || apnName.contains("ctnet")) {
                return null;
            } else {
                String host = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();
                if (!NullUtils.isNull(host)) {
                    return new HttpHost(host, port);
                }
            }
        }

        return null;
    }

    /**
     * Recomputes the cached type, because getNetType only computes it when the cache is empty.
     */
    public static void OnNewStateChanged() {
        mNetType = netWorkType();
    }

    public static String getApnName() {
        return mApnName;
    }

    public static String getNetType() {
        if (NullUtils.isNull(mNetType)) {
            mNetType = netWorkType();
        }
        return mNetType;
    }

    /**
     * Returns "wifi" for Wi-Fi and otherwise the numeric subtype as text, so a subtype of 13
     * becomes "13". It publishes the value to CommonParamsGetter. A missing or unavailable
     * network, or any exception such as a null Context, yields an empty string that is not
     * published.
     */
    private static String netWorkType() {
        String type = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = "wifi";
                    CommonParamsGetter.getInstance().setNetType(type);
                } else {
                    type = String.valueOf(info.getSubtype());
                    CommonParamsGetter.getInstance().setNetType(type);
                }
            }
        } catch (Exception ex) {
            type = "";
        }

        return type;
    }

    /**
     * 获取网络请求类
     * 
     * @return
     */
    private static com.evrovan.map.mobile.mapsdk.httpclient.HttpClient getFrameworkHttpClient() {
        // Each Loc request gets a new client instance, so headers and delegates set on one do not
        // carry over to the next.
        return new com.evrovan.map.mobile.mapsdk.httpclient.HttpClient("Location", "Default");
    }

    /**
     * Holds the status code and decoded body text returned by the Loc request methods. Nothing
     * changes them after construction.
     */
    static class LocHttpResponse implements IHttpResponse {

        private int code;
        private String txt;

        public LocHttpResponse(int code, String txt) {
            this.code = code;
            this.txt = txt;
        }

        @Override
        public int getResponseCode() {
            return code;
        }

        @Override
        public String getResponseText() {
            return txt;
        }

    }

    /**
     * A non-zero result or a non-200 status throws HttpStatusException. The charset comes from the
     * Content-Type header, and an unknown name falls back to the
     * platform default. Read failures become ParseException.
     */
    public static IHttpResponse httpGetForLoc(String url) throws HttpException, AbstractQuery.ParseException {
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        com.evrovan.map.mobile.mapsdk.httpclient.HttpClient client = getFrameworkHttpClient();
        client.setURL(url);
        // syncGetData writes the whole body into bais. A non-zero return is treated as failure
        // below.
        int ret = client.syncGetData(bais);
        int code = client.getResponseCode();

        String charset = null;
        if (ret != 0 || code != HttpStatus.SC_OK) {
            throw new AbstractQuery.HttpStatusException(true, ret, client.getResponseCode(), url);
        }
        String type = client.getResponseHeaderValue("Content-Type");
        if (type != null) {
            // Takes the value after '=' from any ';'-separated part whose name contains "charset".
            // For "text/html; charset=GBK" the part " charset=GBK" splits into two pieces, and
            // charset becomes "GBK". Parts with no '=' or with more than one are skipped, and a
            // later match overrides an earlier one.
            String[] contentType = type.split(";");
            if (contentType != null) {
                for (String item : contentType) {
                    if (item != null) {
                        String[] content = item.split("=");
                        if (content != null && content.length == 2) {
                            if (content[0] != null && content[0].indexOf("charset") >= 0) {
                                if (!NullUtils.isNull(content[1])) {
                                    charset = content[1];
                                }
                            }
                        }
                    }
                }
            }
        }

        java.io.ByteArrayInputStream bis = new java.io.ByteArrayInputStream(bais.toByteArray());
        BufferedReader reader = null;
        if (charset != null) {
            try {
                reader = new BufferedReader(new InputStreamReader(bis, charset));
            } catch (UnsupportedEncodingException e) {
                reader = new BufferedReader(new InputStreamReader(bis));
            }
        } else {
            reader = new BufferedReader(new InputStreamReader(bis));
        }
        StringBuffer sb = new StringBuffer();
        String tmpStr = null;
        try {
            // readLine drops line terminators, so a multi-line body is joined without separators:
            // "a\nb" yields "ab".
            while (null != (tmpStr = reader.readLine())) {
                sb.append(tmpStr);
            }
            reader.close();
            return new LocHttpResponse(code, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw new AbstractQuery.ParseException(e.getMessage());
        }
    }

    /**
     * entity must be non-null. The body is decoded with the platform default charset. A non-200
     * status reaches the caller as HttpStatusException.
     */
    public static IHttpResponse httpPostBytesForLoc(String url, HttpEntity entity,
            HttpClientProgressDelegate progressDelegate) throws HttpException, AbstractQuery.ParseException {

        com.evrovan.map.mobile.mapsdk.httpclient.HttpClient client = getFrameworkHttpClient();
        client.setURL(url);
        // The Content-Type header is copied from the entity only when it and its value are
        // present, and the optional delegate is handed to the client for progress reporting.
        if (!NullUtils.isNull(entity.getContentType()) && !NullUtils.isNull(entity.getContentType().getValue())) {
            client.setRequestHeader("Content-Type", entity.getContentType().getValue());
        }
        if (progressDelegate != null) {
            client.setProgressDelegate(progressDelegate);
        }
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        try {
            int ret = client.syncPostData(entity.getContent(), bais);
            int code = client.getResponseCode();
            if (ret != 0 || client.getResponseCode() != HttpStatus.SC_OK) {
                throw new AbstractQuery.HttpStatusException(false, ret, client.getResponseCode(), url);
            } else {
                return new LocHttpResponse(code, new String(bais.toByteArray()));
            }
        } catch (AbstractQuery.HttpStatusException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new AbstractQuery.ParseException(e.getMessage());
        }

    }

}
