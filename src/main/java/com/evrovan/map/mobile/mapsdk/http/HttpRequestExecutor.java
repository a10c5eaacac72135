/*
 * Sends one HTTP GET or POST at a time through an Apache DefaultHttpClient, picks a proxy from the
 * device's network state, and turns every outcome into an integer result code. get and post mark
 * the instance busy, reset per-request state, rewrite the URL with the static replacement rule,
 * build the request and start the statistics. executeRequest then sends it, retrying once through
 * a pooled proxy on an unknown host, and readResponseBody copies the body, decoded by
 * Content-Encoding, into the caller's stream. The context, replacement rule, IP pool and listener
 * are static and shared by all instances, and the accessors read the last stored response.
 */
package com.evrovan.map.mobile.mapsdk.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.stats.RequestStats;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;

/**
 * HttpClient实现. <br>
 * 用于每次请求存放相关的HttpClient及Request和Response<br>
 *
 */
public class HttpRequestExecutor extends HttpClientBase {
    private static boolean useHttp = false;
    /**
     * Mode 0 leaves URLs unchanged and mode 1 enables the replaceFrom/replaceTo substitution. Any
     * other value also leaves the URL unchanged, because it falls through to the final return.
     */
    private static int proxyMode;
    /**
     * getProxyHost needs this to reach ConnectivityManager. While it is null, every request goes
     * without a proxy.
     */
    private static Context appContext = null;

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * The rule is static, so it applies to the next get or post of every instance, not only the
     * caller's.
     */
    public static void setProxyRule(int proxyMode, String from, String to) {
        HttpRequestExecutor.proxyMode = proxyMode;
        replaceFrom = from;
        replaceTo = to;
    }

    private static boolean isIpAddress(String ip) {
        String pattern = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";

        return Pattern.compile(pattern).matcher(ip).matches();
    }

    /**
     * Returns a random address from the pool entry for key, or null when the picked string fails
     * isIpAddress. When that entry is absent or empty, it draws a random carrier key from the pool
     * size and makes one more lookup with no further retries.
     */
    private static String pickRandomIp(String key) {
        String spKey = key;
        String ip = null;

        Random rnd = new Random();
        // optString yields a string for any element, so a non-address element simply makes the
        // result null rather than throwing.
        if (ipPool.get(spKey) != null
                && ipPool.get(spKey).length() > 0) {
            int i = rnd.nextInt(ipPool.get(spKey).length());
            ip = ipPool.get(spKey).optString(i);
            if (isIpAddress(ip)) {
                return ip;
            } else {
                return null;
            }

        } else if (ipPool.size() > 0) {
            // The draw spans 0 to size minus 1 and maps indices to five fixed keys, with every
            // index of 4 or more beyond "edu" falling to "cnc". For example, a pool of three
            // entries can only pick "cmc", "ctc" or "crc", whichever keys the pool really holds.
            int sp = rnd.nextInt(ipPool.size());
            switch (sp) {
                case 0:
                    spKey = "cmc";
                    break;
                case 1:
                    spKey = "ctc";
                    break;
                case 2:
                    spKey = "crc";
                    break;
                case 3:
                    spKey = "cnc";
                    break;
                case 4:
                    spKey = "edu";
                    break;
                default:
                    spKey = "cnc";
                    break;
            }//end switch
            // If the drawn key is not in the pool, the result is null, even though other keys may
            // hold addresses.
            if (ipPool.get(spKey) != null
                    && ipPool.get(spKey).length() > 0) {
                int i = rnd.nextInt(ipPool.get(spKey).length());
                ip = ipPool.get(spKey).optString(i);
                if (isIpAddress(ip)) {
                    return ip;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * Returns null, meaning a direct connection, when there is no context, Wi-Fi is connected,
     * there is no active network, the network has no extra info, or anything throws. The three
     * wap-style names and "ctwap" map to fixed hosts whatever enableWifi is. The "net"-style names
     * and unknown names get a pooled address only when enableWifi is true, which executeWithRetry
     * passes only on its retry.
     */
    public static HttpHost getProxyHost(boolean enableWifi) {
        if (appContext == null) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", "context is null, proxy set null!");
            return null;
        }
        ConnectivityManager cm = null;

        try {
            cm = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Wi-Fi is checked before the active network, so a connected Wi-Fi wins even if
            // another network is reported as active.
            NetworkInfo net = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (net != null && net.isConnected()) {
                // no proxy if wifi is connected
                Logger2.d("MAPSDK.APP.HTTPCLIENT",
                        "wifi connected, proxy set null.");
                return null;
            }

            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                Logger2.d("MAPSDK.APP.HTTPCLIENT",
                        "no active network info get, proxy set null.");
                return null;
            }

            String proxyName = null;
            // The extra-info name is compared with exact, case-sensitive equals, so a name that
            // differs only in case falls to the final else branch.
            proxyName = activeNetworkInfo.getExtraInfo();
            if (proxyName == null) {
                return null;
            }

            HttpHost proxy = null;
            Logger2.d("MAPSDK.APP.HTTPCLIENT", "global get proxy name: " + proxyName);

            if (proxyName.equals("cmwap") || proxyName.equals("3gwap")
                    || proxyName.equals("uniwap")) {
                proxy = new HttpHost("10.0.0.172", 80);  

            } else if (proxyName.equals("ctwap")) {
                proxy = new HttpHost("10.0.0.200", 80);  

            } else if (proxyName.equals("uninet") || proxyName.equals("3gnet")
                    || proxyName.equals("cmnet") || proxyName.equals("ctnet")) {
                // Each name sets spPath through at most one of the following checks, and a null
                // pick leaves proxy null.
                if (enableWifi) {
                    String spPath = null;
                    if (proxyName.equals("uninet") || proxyName.equals("3gnet")) {
                        spPath = pickRandomIp("cnc");
                    }
                    if (proxyName.equals("cmnet")) {
                        spPath = pickRandomIp("cmc");
                    }
                    if (proxyName.equals("ctnet")) {
                        spPath = pickRandomIp("ctc");
                    }
                    if (spPath != null) {
                        proxy = new HttpHost(spPath, 80);  
                    }
                }
            } else {
                // Unless the pool holds a "random" key, this always goes to the random-carrier
                // branch of pickRandomIp.
                String spPath = pickRandomIp("random");
                if (enableWifi && spPath != null) {
                    proxy = new HttpHost(spPath, 80);  
                }
            }

            return proxy;
        } catch (Throwable th) {
            Logger2.e(
                    "MAPSDK.APP.HTTPCLIENT",
                    "Info: something unexpected occured when getting network stat!");
            return null;
        }
    }

    /**
     * Created once per instance and reused by every request; setTimeout and executeWithRetry write
     * into its shared params.
     */
    private DefaultHttpClient client;
    private double timeoutSeconds = 30.0;
    /**
     * currentRequest and response hold only the latest exchange. resetRequestState clears them,
     * and the accessor methods read them after get or post returns.
     */
    private HttpRequestBase currentRequest;
    private HttpResponse response;

    /**
     * 默认构造函数
     */
    HttpRequestExecutor() {
        super();
        currentRequest = null;
        response = null;
        initClient();
    }


    /**
     * client must be created before setTimeout, which writes into client.getParams(). headers is
     * then replaced by a fresh map before the caruuid header is added, so earlier headers are
     * dropped.
     */
    private void initClient() {
        client = HttpClientFactory.createHttpClient();
        setTimeout(30.0);

        headers = new HashMap<String, String>();
        //add execute  header
        applyCarUuidHeader();
    }

    /**
     * Passing false skips the requestHeaderNames whitelist in addRequestHeader, so "caruuid",
     * which that list does not contain, is still stored. Nothing is stored when the UUID is empty.
     */
    public void applyCarUuidHeader(){
        String uuid = AbstractQueryParams.getCarMachineUUid();
        if(EmptyUtils.isNotEmpty(uuid)){
            setHeader( false, "caruuid", uuid);
        }
    }

    /**
     * Clearing response makes getStatusCode2, getHeader and getHeaders return -1, "" and null
     * until the new response arrives. Clearing the cancel flag stops an earlier cancel from ending
     * the next read at once.
     */
    private void resetRequestState() {
        response = null;
        currentRequest = null;
        if (stats != null) {
            stats.reset();
        }

        setCancelled(false);
    }

    /**
     * getHeader returns "" when the header is missing, so equals never sees null. Only "gzip" and
     * "deflate" are wrapped, and any other value returns the raw stream. The GZIPInputStream
     * constructor reads the gzip header at once, so a bad body fails here and null is returned.
     */
    private InputStream wrapDecodingStream(InputStream ori) {
        InputStream instream = ori;
        String encoding = getHeader("Content-Encoding");
        Logger2.d("MAPSDK.APP.HTTPCLIENT", "instream factory, content encoding: " + encoding);
        if (encoding.equals("gzip")) {
            try {
                Logger2.d("MAPSDK.APP.HTTPCLIENT", "creating GZIP inputstream.");
                instream = new GZIPInputStream(ori);
            } catch (IOException ioe) {
                Logger2.d("MAPSDK.APP.HTTPCLIENT", "error: create GZIP inputstream failed!");
                instream = null;
                handleException(ioe);
            }
        } else if (encoding.equals("deflate")) {
            instream = new InflaterInputStream(ori);
        }

        return instream;
    }

    /**
     * Copies the response body to outStream in 32 KB chunks and returns 0 on success, 10 on a
     * missing entity, content or decoder, 4 on SocketException, 2 on another
     * InterruptedIOException, and 15 on any other throwable. A SocketTimeoutException is not a
     * SocketException, so a read timeout gives 2, not 4.
     */
    private int readResponseBody(OutputStream outStream) {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            Logger2.e("MAPSDK.APP.HTTPCLIENT",
                    currentRequest.getMethod() + ": get entity failed!");
            return 10; // 未知错误
        }
        InputStream oriInstream = null;
        try {
            oriInstream = entity.getContent();
        } catch (Exception ise) {
            Logger2.e("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": original instream get failed!");
            handleException(ise);
            return 10; // 未知错误
        }
        InputStream instream = wrapDecodingStream(oriInstream);
        // This path returns before the try/finally that normally closes the streams, so both are
        // closed here.
        if (instream == null) {
            Logger2.e("MAPSDK.APP.HTTPCLIENT",
                    currentRequest.getMethod() + ": create instream failed!");
            try {
                oriInstream.close();
            } catch (IOException ioe) {
                handleException(ioe);
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ioe1) {
                    handleException(ioe1);
                }
            }
            return 10; // 未知错误
        }

        try {
            int bytesRead;
            byte[] buff = new byte[32768];
            boolean hasContentLength = false;

            // When Content-Length is present, endStats adds its value, so body bytes are counted
            // here only when it is absent, which avoids counting them twice.
            if (getHeader("Content-Length").length() > 0) {
                hasContentLength = true;
            }

            // The first read happens before the loop and the next one at the end of each pass, so
            // every chunk is written and counted exactly once.
            bytesRead = instream.read(buff);

            if (!hasContentLength && bytesRead > 0 && RequestStats.isEnabled()
                    && stats != null) {
                stats.bytes += bytesRead;
            }

            // cancelled is tested before each write, so a cancel between reads stops the copy
            // after the current chunk at most.
            while (!cancelled && bytesRead > 0) {
                Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod() + " get byte: "
                        + bytesRead + " currentRequest:"
                        + currentRequest.hashCode());

                if (outStream != null) {
                    outStream.write(buff, 0, bytesRead);
                    // Progress is reported only when getContentLength knows a length. Otherwise
                    // the listener got -1 from onContentLength, and decoded byte counts would not
                    // add up to the length on the wire.
                    if (progressListener != null && -1 != getContentLength()) {
                        progressListener.onBytesRead(bytesRead);
                    }
                }

                bytesRead = instream.read(buff);

                if (!hasContentLength && bytesRead > 0
                        && RequestStats.isEnabled() && stats != null) {
                    stats.bytes += bytesRead;
                }
            }

            try {
                instream.close();
            } catch (IOException ioe2) {
                // do_nothing!  
            }

            // Aborting marks the request, so get and post then see isAborted() and report 4, even
            // though this method returns 0.
            if (cancelled) {
                Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                        + ": getResponseData canceled1!");
                currentRequest.abort();
            }

        } catch (SocketException se) { // NOSONAR  
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": getResponseData canceled2!");
            handleException(se);
            return 4; // 已取消
        } catch (InterruptedIOException ire) { // NOSONAR  
            // It means timeout and ignore them if we ever press cancel  
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": getResponseData time out!");
            handleException(ire);
            return 2; // 超时

        } catch (Throwable th) { // NOSONAR  
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": getResponseData got an throwable!" + th.toString());
            handleException(th);
            return 15; // 读写失败

        } finally {
            // The finally block also runs after each catch return, so outStream is flushed and
            // closed on results 4, 2 and 15 as well.
            if (outStream != null) {
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException ioe1) {
                    Logger2.e("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                            + ": flush or close outstream failed!");
                    handleException(ioe1);
                }
            }

            try {
                Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod() + ": "
                        + currentRequest.hashCode()
                        + " trying to close oriInstream.");

                if (!cancelled) {// 仅在未取消时关闭原始流
                    oriInstream.close();
                }

            } catch (IOException ioe2) {
                Logger2.e("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                        + ": close oriInstream failed!" + ioe2.toString());
                handleException(ioe2);
            }
        }

        Logger2.d("MAPSDK.APP.HTTPCLIENT", "ended read response: " + currentRequest.hashCode());

        return 0;
    }

    /**
     * The first attempt always passes false, so only the fixed wap-style proxies can apply and no
     * pooled address is used.
     */
    private int executeRequest(OutputStream outStream) {
        return executeWithRetry(outStream, false);
    }

    private int executeWithRetry(OutputStream outStream, boolean usingProxy) {
        HttpHost proxyHost = getProxyHost(usingProxy);
        // The proxy is set on the shared client params on every attempt, so a null host clears the
        // proxy left by an earlier request.
        client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);

        // Headers are applied on every attempt, and setHeader replaces values, so a retry does not
        // duplicate them.
        applyRequestHeaders();

        Logger2.d("MAPSDK.APP.HTTPCLIENT", "starting execute request: "
                + currentRequest.hashCode() + " ,host:"
                + (proxyHost == null ? "null" : proxyHost.toHostString())
                + ", url: " + url);
        try {
            response = client.execute(currentRequest);
        } catch (ConnectTimeoutException cte) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request connect timeout!");
            handleException(cte);
            return 2; // 超时
        } catch (SocketTimeoutException ste) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request socket timeout!");
            handleException(ste);
            return 2; // 超时
        } catch (InterruptedIOException e) {
            // abort by user  
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request interrupted by abort!");
            handleException(e);
            return 4; // 已取消
        } catch (UnknownHostException e) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request unknown host exception!");
            handleException(e);
            // The recursion goes at most one level deep because the retry passes true. For
            // example, on "cmnet" the retry tries a random "cmc" pool address; if there is none,
            // the proxy stays null and the retry connects directly again.
            if (!usingProxy) {
                // 未使用代理时发生异常，改用代理重试
                return executeWithRetry(outStream, true);
            } else {
                return 16; // 请求异常
            }
        } catch (MalformedURLException e) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request malformed url exception!");
            handleException(e);
            return 17; // url格式错误
        } catch (SocketException e) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request socket exception!");
            handleException(e);
            return 18; // socket异常
        } catch (ProtocolException e) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request protocol exception!");
            handleException(e);
            return 19; // 协议异常
        } catch (UnknownServiceException e) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request unknown service exception!");
            handleException(e);
            return 20; // 未知服务
        } catch (UnsupportedEncodingException e) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request unsupported encoding exception!");
            handleException(e);
            return 21; // 不支持的编码
        } catch (FileNotFoundException e) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request file not found exception!");
            handleException(e);
            return 22; // 文件未找到
        } catch (Throwable e) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", currentRequest.getMethod()
                    + ": execute request got an throwable!" + e.toString());
            handleException(e);
            return 10; // 未知错误
        }

        // Any Transfer-Encoding value counts as chunked here, not only "chunked".
        if (isChunked()) {
            Logger2.w("MAPSDK.APP.HTTPCLIENT", "response CHUNK mode!!!! url:" + url);
        }

        if (progressListener != null) {
            // Receives -1 whenever getContentLength cannot give a trustworthy byte count.
            progressListener.onContentLength(getContentLength());
        }
        
        // With no output stream the entity is left unread, and the caller can then reach it
        // through getResponseStream.
        if (outStream != null) {
            Logger2.d("MAPSDK.APP.HTTPCLIENT", "starting read response: "
                    + currentRequest.hashCode());
            return readResponseBody(outStream);
        } else {
            // 无输出流时不读取正文
            return 0;
        }
    }


    /**
     * Does nothing without a stats object. It starts the timer, resets stats and stores the URL
     * already rewritten by get or post. When enabled, it adds the URL length plus a fixed 140-byte
     * request estimate; for a 60-character URL that is 200 bytes.
     */
    private void beginStats() {
        if (null == stats) {
            return;
        }
        startTime = System.currentTimeMillis();

        stats.reset();
        stats.url = url;

        if (RequestStats.isEnabled()) {
            resultCode = 0; // 初始化日志返回码为0，如果返回码出现异常会另做处理
            stats.bytes += url.length();
            stats.bytes += 140;
            // 共计不变字段长度约为140bytes  
        }

        if (listener != null) {
            listener.onRequestStart(stats);
        }
    }

    /**
     * Estimates the traffic as the sent count, plus 15 bytes for the status line, plus the reason
     * phrase, plus name, value and 4 for each header, plus Content-Length. For example, an "OK"
     * response with the single header Content-Length: 1024 adds 15 + 2 + 22 + 1024 = 1063. The
     * listener is told even when recording is disabled.
     */
    private void endStats(int sentDataCount) {
        if (null == stats) {
            return;
        }
        stats.durationMillis = System.currentTimeMillis() - startTime; // 完成本次操作到现在所用的时间  

        if (RequestStats.isEnabled()) {
            stats.bytes += sentDataCount; // 加上上下行字节数  

            if (response != null) {
                stats.bytes += 15; // HTTP/1.1 SP 200 SP OK CRLF  
                stats.bytes += response.getStatusLine().getReasonPhrase()
                        .length();

                Header[] headers = response.getAllHeaders();
                for (Header h : headers) {
                    stats.bytes += h.getName().length() + h.getValue().length()
                            + 4;
                }

                String contentLength = getHeader("Content-Length");
                // With no Content-Length, the body bytes were already added during
                // readResponseBody, so nothing is added here.
                if (contentLength.length() > 0) {
                    try {
                        stats.bytes += Integer.parseInt(contentLength);
                        Logger2.d("MAPSDK.APP.HTTPCLIENT", "convert to int: " + Integer.parseInt(contentLength));
                    } catch (NumberFormatException nfe) {
                        Logger2.w("MAPSDK.APP.HTTPCLIENT", "bad Content-Length: " + contentLength + " url:" + url);
                    }
                } else {
                    Logger2.w("MAPSDK.APP.HTTPCLIENT", "got an response CHUNCK mode!!!! url:" + url);
                }
            }
            RequestStats.record(stats);
        }

        if (listener != null) {
            listener.onRequestEnd(stats);
        }
    }

    @Override
    public int get(OutputStream outstream) {
        // A busy call returns 12 without touching any state, and every later exit clears busy
        // again.
        if (busy) {
            return 12; // 忙
        }
        busy = true;
        resetRequestState();
        HttpGet rawRequest = new HttpGet();
        try {
            // url is overwritten with the rewritten form, so a repeated call applies the rule
            // again to the already rewritten URL.
            url = applyUrlReplacement(url);
            rawRequest.setURI(new URI(url));
        } catch (URISyntaxException use) {
            handleException(use);
            busy = false;
            return 5; // 错误的URI
        }

        currentRequest = rawRequest;
        beginStats();
        resultCode = executeRequest(outstream);
        busy = false;

        // An aborted request turns any code into 4, including a 0 from a read that was cancelled.
        if (currentRequest.isAborted()) {
            resultCode = 4; // 已取消
        }

        // A GET sends no body, so only the fixed estimate from beginStats covers the request side.
        endStats(0);

        return resultCode;
    }

    @Override
    public int post(InputStream instream, OutputStream outstream) {
        // The null check comes before the busy check, so a null stream returns 14 even while
        // another request is running.
        if (instream == null) {
            return 14; // 输入流为空
        }
        if (busy) {
            return 12; // 忙
        }
        busy = true;
        resetRequestState();

        HttpPost rawRequest = new HttpPost();
        try {
            url = applyUrlReplacement(url);
            rawRequest.setURI(new URI(url));
        } catch (URISyntaxException use) {
            handleException(use);
            busy = false;
            return 5; // 错误的URI
        }

        int totalLen = 0;
        try {
            // available() is taken as the body length. A value of 500 gives a fixed-length entity
            // of 500 bytes and adds 501 to the stats, while 0 or less gives a chunked entity of
            // unknown length.
            totalLen = instream.available();
        } catch (IOException ioe) {
            Logger2.e("MAPSDK.APP.HTTPCLIENT", "Posting a InputStream call available got an exception!");
            handleException(ioe);
            busy = false;
            return 15; // 读写失败
        }
        Logger2.d("MAPSDK.APP.HTTPCLIENT", "post total length: " + totalLen);

        if (totalLen <= 0) {
            Logger2.w("MAPSDK.APP.HTTPCLIENT", "Posting a InputStream with CHUNK mode!!!! url:" + url);
        }
        InputStreamEntity entity = new InputStreamEntity(instream,
                totalLen > 0 ? totalLen : -1);
        entity.setChunked(totalLen <= 0);
        rawRequest.setEntity(entity);

        beginStats();
        currentRequest = rawRequest;
        resultCode = executeRequest(outstream);

        busy = false;

        if (currentRequest.isAborted()) {
            resultCode = 4; // 已取消
        }

        endStats(totalLen + 1); // 1 of "\n"  

        return resultCode;
    }

    @Override
    public InputStream getResponseStream() {
        // Returns the entity content of the last response, or null when there is no response, no
        // entity, or getContent throws.
        if (response == null) {
            return null;
        }
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return null;
        }
        InputStream instream = null;
        try {
            instream = entity.getContent();
        } catch (Exception e) {
            handleException(e);
            instream = null;
        }
        return instream;
    }

    @Override
    public int getStatusCode2() {
        // -1 means no response was stored: before any request, after a reset, or after an execute
        // failure.
        if (response == null) {
            return -1;
        }
        return response.getStatusLine().getStatusCode();
    }

    @Override
    public String getHeader(String name) {
        // Returns "" rather than null for a missing response or header, and only the first header
        // with that name; the methods here rely on this for length and equals checks.
        if (response == null) {
            return "";
        }

        Header h = response.getFirstHeader(name);
        if (h == null) {
            return "";
        }

        return h.getValue();
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // Returns null before any response. Headers that repeat a name keep only the last value,
        // because later puts overwrite earlier ones.
        if (response == null) {
            return null;
        }

        HashMap<String, String> ret = new HashMap<String, String>();
        Header[] headers = response.getAllHeaders();

        if (headers != null && headers.length > 0) {

            for (Header header : headers) {
                ret.put(header.getName(), header.getValue());
            }
        }

        return ret;
    }

    @Override
    public void setHeader(boolean autoSet, String key, String value) {


        // With autoSet true the key must pass the whitelist in addRequestHeader. With false any
        // key is stored. In both cases the same key replaces its earlier value.
        if (autoSet) {
            addRequestHeader(key, value);
        } else {
            if (null == headers) {
                headers = new HashMap<String, String>();
            }
            headers.put(key, value);
        }
    }

    @Override
    public void addRequestHeader(String key, String value) {
        int i = 0;
        // The scan is linear and case-sensitive, so "user-agent" is rejected while "User-Agent" is
        // stored. Unknown keys are only logged and then dropped.
        for (i = 0; i < requestHeaderNames.length; ++i) {
            if (key.equals(requestHeaderNames[i])) {
                break;
            }
        }

        if (i == requestHeaderNames.length) {
            Logger2.e("MAPSDK.APP.HTTPCLIENT", "Set UNKNOWN request header: " + key + ":" + value);
        } else {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }

            headers.put(key, value);
        }
    }

    private void applyRequestHeaders() {
        if (currentRequest == null) {
            return;
        }

        // 修改header,允许压缩  
        currentRequest.setHeader("Accept-Encoding", "gzip, deflate");
        // The two defaults are set before the stored headers, so a stored Accept-Encoding or
        // Connection value replaces them.
        currentRequest.setHeader("Connection", "keep-alive");
        Set<Map.Entry<String, String>> entries = headers.entrySet();
        Map.Entry<String, String> entry;
        for (Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator
                .hasNext(); ) {
            entry = iterator.next();
            String key = entry.getKey();
            String val = entry.getValue();
            currentRequest.setHeader(key, val);
            Logger2.d("MAPSDK.APP.HTTPCLIENT", "applyed request header: " + key + " : " + val);
        }
    }

    /**
     * The connect timeout is always 10 seconds, and only the socket read timeout follows the
     * argument. The int cast truncates fractions of a millisecond, so 2.5 becomes 2500 ms.
     */
    public void setTimeout(double second) {
        timeoutSeconds = second;
        HttpConnectionParams.setConnectionTimeout(client.getParams(),
                (int) toMillis(10.0));
        HttpConnectionParams.setSoTimeout(client.getParams(),
                (int) toMillis(timeoutSeconds));
    }

    private boolean isChunked() {
        String chunkedMode = getHeader("Transfer-Encoding");
        return !chunkedMode.equals("");
    }

    private boolean hasContentEncoding() {
        String contentEncoding = getHeader("Content-Encoding");
        return !contentEncoding.equals("");
    }

    /**
     * Returns -1 for chunked or encoded responses, for a missing header, and for a length of 0 or
     * less; "Content-Length: 0", for example, gives -1. It is -1 for encoded bodies because the
     * reader counts decoded bytes, which would not match the length on the wire.
     */
    private long getContentLength() {
        if (isChunked() || hasContentEncoding()) {
            return -1;
        } else {
            String contentLength = getHeader("Content-Length");
            if (contentLength.length() == 0) {
                // 无Content-Length时长度未知
                return -1;
            }
            long length = Long.parseLong(contentLength);
            return (length > 0) ? length : -1;
        }
    }

    /**
     * The https rewrite runs before the mode rule. For example, with mode 1, from "alpha" and to
     * "beta", ".../alpha/x" becomes ".../beta/x". The rule is skipped when the URL or either rule
     * string is empty, or when the URL does not contain from.
     */
    private String applyUrlReplacement(String oriUrl) {

        Logger2.d("MAPSDK.APP.HTTPCLIENT", proxyMode + "..." + replaceFrom + "..."
                + replaceTo + "..." + oriUrl);

        //直接替换掉https为http

        String useHttpurl=oriUrl;

        if(useHttp){

            useHttpurl=checkHttps(oriUrl);

        }

        if (proxyMode == 0) {
            return useHttpurl;
        } else if (proxyMode == 1 && EmptyUtils.isNotEmpty(useHttpurl) && EmptyUtils.isNotEmpty(replaceFrom)
                && EmptyUtils.isNotEmpty(replaceTo) && useHttpurl.contains(replaceFrom)) {
            // contains() matches replaceFrom literally, but replaceFirst reads it as a regular
            // expression and gives $ and \ a special meaning in replaceTo.
            String replacedUrl = useHttpurl.replaceFirst(replaceFrom, replaceTo);
            Logger2.d("MAPSDK.APP.HTTPCLIENT", "replace url=" + replacedUrl);
            return replacedUrl;
        }

        Logger2.d("MAPSDK.APP.HTTPCLIENT", "return oriUrl=" + useHttpurl);
        return useHttpurl;
    }


    //替换https为http
    private String checkHttps(String url){
        String httpsResult;

        httpsResult=url.replaceAll("https://","http://");
        Logger2.d("MAPSDK.APP.HTTPCLIENT",String.format("HttpClient doCheckRepalceDomain useHttp url:%s",httpsResult));


        return httpsResult;

    }

    private double toMillis(double second) {
        return second * 1000.0;
    }

    /**
     * Both start empty, so mode 1 has no effect until setProxyRule supplies non-empty strings.
     */
    private static String replaceFrom = "";
    private static String replaceTo = "";

    /**
     * Shared by all instances. When set, it is called around every get or post that has a stats
     * object, and its boolean results are ignored.
     */
    private static RequestListener listener;

    /**
     * 流量统计
     *
     */
    public interface RequestListener {
        /**
         * 流量统计开始
         *
         * @param stats 统计信息
         */
        boolean onRequestStart(RequestStatistics stats);

        /**
         * 流量统计结束
         *
         * @param stats 统计信息
         */
        boolean onRequestEnd(RequestStatistics stats);
    }

    /**
     * Maps the keys pickRandomIp uses to JSON arrays of address strings. It is static, so every
     * instance draws proxies from the same pool.
     */
    private static HashMap<String, JSONArray> ipPool = new HashMap<String, JSONArray>();
    /**
     * The whitelist that addRequestHeader checks. Names must match exactly, and the array is
     * public, so changing it changes what every instance accepts.
     */
    public static String[] requestHeaderNames = {"Content-Type", "Content-Length",
            "Content-MD5", "Accept-Datetime", "Connection", "Date",
            "MIME-Version", "Trailer", "Transfer-Encoding", "Upgrade", "Via",
            "Cache-Control", "Pragma", "Client-IP", "From", "Host", "Referer",
            "UA-Color", "UA-CPU", "UA-Disp", "UA-OS", "UA-Pixels",
            "User-Agent", "Accept", "Accept-Charset", "Accept-Encoding",
            "Accept-Language", "TE", "Expect", "If-Match",
            "If-Modified-Since", "If-None-Match", "If-Range",
            "If-Unmodified-Since", "Range", "Authorization", "Cookie",
            "Cookie2", "Max-Forwards", "Proxy-Authorization",
            "Proxy-Connection", "Warning", "Origin"}; // TODO 确定可以的请求头



}
