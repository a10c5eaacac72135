/*
 * Runs blocking HTTP GET and POST requests for the map SDK and streams each response body, decoded
 * from gzip or deflate when the server says so, into a caller-supplied OutputStream. A caller sets
 * the URL, and optionally headers, timeout and a progress delegate, then calls syncGetData or
 * syncPostData. Either method builds the request, picks a proxy from the current network type
 * through the static proxy tables, applies the headers, executes the request and copies the body.
 * Results come back as HTTPCLIENTERROR_* codes, with the causing exception kept for getThrowable.
 * Another thread may call cancel, which the copy loop checks between reads, and optional traffic
 * statistics are gathered around each request.
 */
package com.evrovan.map.mobile.mapsdk.httpclient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.android.weblocation.sdk.httpclient.HttpClientUtils;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.statistics.traffic.TrafficStatistics;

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
import java.util.Map.Entry;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;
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
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    private static final String tag = "SOGOU.APP.HTTPCLIENT";
    private String urlStr;
    private DefaultHttpClient aClient;
    /**
     * Optional listener: it receives the expected total length once the response arrives, and byte
     * counts while the body is copied.
     */
    private HttpClientProgressDelegate progress_delegate = null;
    /**
     * Size of the buffer used for each read of the response body, so a 100 KB body takes at least
     * four reads.
     */
    private static final int HTTPCLIENTBUFFERSIZE = 32 * 1024;

    /**
     * In seconds; setTimeOut uses it as the socket read timeout, while the connect timeout stays
     * at 10 seconds.
     */
    private static final int HTTPCLIENTTIMEOUT_DEFAULT = 30;

    /**
     * Result codes returned by the sync methods and kept in ret; every value other than SUCCESS
     * describes a failure or a cancelled request.
     */
    public static final int HTTPCLIENTERROR_SUCCESS = 0;
    public static final int HTTPCLIENTERROR_CONNECTIONFAIL = 1;
    public static final int HTTPCLIENTERROR_TIMEOUT = 2;
    public static final int HTTPCLIENTERROR_CANCELED = 4;
    public static final int HTTPCLIENTERROR_BADURL = 5;
    public static final int HTTPCLIENTERROR_UNKNOWN = 10;
    public static final int HTTPCLIENTERROR_COMPRESS = 11;
    public static final int HTTPCLIENTERROR_WRONGSTATUS = 12;
    public static final int HTTPCLIENTERROR_RESOUCE = 13;
    public static final int HTTPCLIENTERROR_BADPARAM = 14;
    public static final int HTTPCLIENTERROR_IO = 15;
    public static final int HTTPCLIENTERROR_UNKNOWNHOST = 16;
    public static final int HTTPCLIENTERROR_MALfORMEDURL = 17;
    public static final int HTTPCLIENTERROR_SOCKET = 18;
    public static final int HTTPCLIENTERROR_PROTOCOL = 19;
    public static final int HTTPCLIENTERROR_UNKNOWNSERVICE = 20;
    public static final int HTTPCLIENTERROR_UNSUPPORTEDENCODING = 21;
    public static final int HTTPCLIENTERROR_FILENOTFOUND = 22;

    /**
     * Current socket timeout in seconds, as last passed to setTimeOut.
     */
    private double timeOut = HTTPCLIENTTIMEOUT_DEFAULT;
    /**
     * Result of the request in progress or the last request; it is reset to SUCCESS when a request
     * starts.
     */
    private int ret = HTTPCLIENTERROR_SUCCESS;
    /**
     * Extra headers copied onto every request by applyRequestHeaders; since it is a map, setting
     * the same name twice keeps only the last value.
     */
    private HashMap<String, String> requestHeaderSet;
    /**
     * Last exception recorded by any step; reset does not clear it, so after a success it may
     * still hold an older failure.
     */
    private Throwable mThrowable;
    /**
     * Start time for the statistics duration; statStart renews it for each request.
     */
    private long startMS = System.currentTimeMillis();

    // stat unit
    private HttpStatisticUnit statUnit = new HttpStatisticUnit();

    // response and request
    private HttpRequestBase currentRequest = null;
    /**
     * Kept after a request finishes, so the response getters keep working until the next sync
     * call's reset clears it.
     */
    private HttpResponse response = null;

    // flags
    private boolean inprogress = false;
    /**
     * Volatile so the copy loop on the request thread sees a cancel set from another thread
     * without holding the lock.
     */
    private volatile boolean cancelFlag = false;
    ReentrantLock cancelLock = new ReentrantLock(); // make cancel sync

    /**
     * Shared by all instances; globalGetProxy returns no proxy until globalSetContext has supplied
     * it.
     */
    private static Context context;

    public static void globalSetContext(Context context) {
        HttpClient.context = context;
    }

    /**
     * Proxy address lists keyed by the PROXY_*_KEY constants, shared by all instances and filled
     * only by globalSetSogouProxy.
     */
    private static HashMap<String, JSONArray> proxyMap = new HashMap<String, JSONArray>();

    private static final String PROXY_CTC_KEY = "ctc";
    private static final String PROXY_CMC_KEY = "cmc";
    private static final String PROXY_CNC_KEY = "cnc";
    private static final String PROXY_CRC_KEY = "crc";
    private static final String PROXY_EDU_KEY = "edu";
    /**
     * This key is never stored in proxyMap, so a lookup with it always falls through to
     * getHostIp's random choice among the stored lists.
     */
    private static final String PROXY_RANDOM_KEY = "random";

    /**
     * Parses a JSON object holding five address arrays and stores each under its key. getJSONArray
     * throws on a missing array, so the arrays before it stay stored and the later ones are
     * skipped. For example, JSON without "crcIpList" stores only the cmc and ctc lists. Malformed
     * JSON stores nothing and is only printed.
     */
    public static void globalSetSogouProxy(String proxyList) {
        try {
            JSONObject jsonObject = new JSONObject(proxyList);
            JSONArray array = jsonObject.getJSONArray("cmcIpList");
            proxyMap.put(PROXY_CMC_KEY, array);
            array = jsonObject.getJSONArray("ctcIpList");
            proxyMap.put(PROXY_CTC_KEY, array);
            array = jsonObject.getJSONArray("crcIpList");
            proxyMap.put(PROXY_CRC_KEY, array);
            array = jsonObject.getJSONArray("cncIpList");
            proxyMap.put(PROXY_CNC_KEY, array);
            array = jsonObject.getJSONArray("eduIpList");
            proxyMap.put(PROXY_EDU_KEY, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean isIpv4(String value) {
        String IPV4_PATTERN = "^" + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."
                + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."
                + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)" + "$";
        return Pattern.compile(IPV4_PATTERN).matcher(value).matches();
    }

    /**
     * Picks a random address from the list for type_key. If that list is missing or empty but
     * other lists exist, it picks a random list first and then an address from it. Any entry that
     * is not a plain IPv4 address gives null rather than another try, so one bad entry can make a
     * call return no proxy.
     */
    private static String getHostIp(String type_key) {
        String host = null;
        Random random = new Random();
        int index = 0;
        if (proxyMap.get(type_key) != null && proxyMap.get(type_key).length() > 0) {
            index = random.nextInt(proxyMap.get(type_key).length());
            host = proxyMap.get(type_key).optString(index);
            if (isIpv4(host)) {
                return host;
            } else {
                return null;
            }
        } else if (proxyMap.size() > 0) {
            // The index is bounded by how many lists are stored. For example, with three stored
            // lists only the cmc, ctc and crc keys can be chosen here, and a chosen key that was
            // never stored leads to null.
            index = random.nextInt(proxyMap.size());
            switch (index) {
            case 0:
                type_key = PROXY_CMC_KEY;
                break;
            case 1:
                type_key = PROXY_CTC_KEY;
                break;
            case 2:
                type_key = PROXY_CRC_KEY;
                break;
            case 3:
                type_key = PROXY_CNC_KEY;
                break;
            case 4:
                type_key = PROXY_EDU_KEY;
                break;
            default:
                type_key = PROXY_CNC_KEY;
                break;
            }
            if (proxyMap.get(type_key) != null && proxyMap.get(type_key).length() > 0) {
                index = random.nextInt(proxyMap.get(type_key).length());
                host = proxyMap.get(type_key).optString(index);
                if (isIpv4(host)) {
                    return host;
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
     * Chooses the proxy host for the current connection, or null for a direct connection. Wi-Fi,
     * no active network, a null APN name or any exception all give null. The first group of APN
     * names always maps to a fixed gateway on port 80. The second group and unknown APNs use an
     * address from proxyMap only when isnet is true, which startSyncRequest passes only on its
     * retry after an unknown-host failure.
     */
    public static HttpHost globalGetProxy(boolean isnet) {
        if (context == null) {
            SogouMapLog.d(tag, "context is null, proxy set null!");
            return null;
        } else {
            String apnName = null;
            HttpHost httpHost = null;
            try {
                final ConnectivityManager mc = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Wi-Fi is checked on its own first, so a connected Wi-Fi link wins even when
                // another network reports as active.
                NetworkInfo info = mc.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null && info.isConnected()) {
                    SogouMapLog.d(tag, "wifi connected, proxy set null.");
                    return null;
                }

                info = mc.getActiveNetworkInfo();
                if (info == null) {
                    SogouMapLog.d(tag, "no active network info get, proxy set null.");
                    return null;
                }

                // On mobile networks the extra info carries the APN name, and the branches below
                // compare it by exact, case-sensitive equality.
                apnName = info.getExtraInfo();

                if (apnName == null) {
                    return null;
                }

                SogouMapLog.d(tag, "global get proxy name: " + apnName);

                if (apnName.equals("cmwap") || apnName.equals("3gwap") || apnName.equals("uniwap")) {
                    httpHost = new HttpHost("10.0.0.172", 80);
                } else if (apnName.equals("ctwap")) {
                    httpHost = new HttpHost("10.0.0.200", 80);
                } else if (apnName.equals("uninet") || apnName.equals("3gnet") || apnName.equals("cmnet")
                        || apnName.equals("ctnet")) {
                    // With isnet false these APNs connect directly. With isnet true, each name
                    // maps to its own list key, and a null address also means a direct connection.
                    if (isnet) {
                        String host = null;
                        if (apnName.equals("uninet") || apnName.equals("3gnet")) {
                            host = getHostIp(PROXY_CNC_KEY);
                        }
                        if (apnName.equals("cmnet")) {
                            host = getHostIp(PROXY_CMC_KEY);
                        }
                        if (apnName.equals("ctnet")) {
                            host = getHostIp(PROXY_CTC_KEY);
                        }

                        if (host != null) {
                            httpHost = new HttpHost(host, 80);
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    // For APNs not listed above, the random key sends getHostIp to a random stored
                    // list; the result is used only when isnet is true.
                    String host = getHostIp(PROXY_RANDOM_KEY);
                    if (isnet && host != null) {
                        httpHost = new HttpHost(host, 80);
                    } else {
                        httpHost = null;
                    }
                }

            } catch (Throwable e) {
                // Any failure while querying the connectivity service, including a missing
                // permission, degrades to a direct connection instead of failing the request.
                SogouMapLog.e(tag, "Info: something unexpected occured when getting network stat!");
                httpHost = null;
            }

            return httpHost;
        }

    }

    /**
     * The client must be fetched before setTimeOut, which writes into the client's params. The
     * header map is created before setCommonHeader fills it.
     */
    private void Init() {
        aClient = HttpClientUtils.getHttpClient();
        setTimeOut(HTTPCLIENTTIMEOUT_DEFAULT);

        requestHeaderSet = new HashMap<String, String>();
        setCommonHeader();
    }

    /**
     * Adds the scode, timekey, ts and caruuid headers, skipping any value NullUtils reports as
     * null. scode is derived from the same millisecond timestamp sent as ts. These values are
     * taken when this runs, at construction, so calling it again just before a request refreshes
     * them.
     */
    public void setCommonHeader() {

        long gstm = System.currentTimeMillis();

        String scode = AbstractQueryParams.getSCode(gstm);
        String timekey = AbstractQueryParams.getKey();
        if (NullUtils.isNotNull(scode)) {
            // The false flag bypasses the well-known-name check, which would reject these custom
            // header names.
            setRequestHeader(false, "scode", scode);
        }

        if (NullUtils.isNotNull(timekey)) {
            setRequestHeader(false, "timekey", timekey);
        }

        setRequestHeader(false, "ts", gstm + "");

        String uuid = AbstractQueryParams.getCarMachineUUid();
        if (NullUtils.isNotNull(uuid)) {
            setRequestHeader(false, "caruuid", uuid);
        }
    }

    /**
     * Must be set before a sync call; a string that java.net.URI cannot parse makes that call
     * return HTTPCLIENTERROR_BADURL.
     */
    public void setURL(String url) {
        urlStr = url;
    }

    /**
     * Clears the previous response and request and any cancel flag left from a previous request,
     * so a new request starts uncancelled. mThrowable and the header map are left as they are.
     */
    private void reset() {
        response = null;
        currentRequest = null;
        if (TrafficStatistics.needDoHttpStatistics() && null != statUnit) {
            statUnit.resetStatistic();
        }
        setCancelFlag(false);
    }

    /**
     * Wraps the raw body according to the Content-Encoding header. The comparison is exact, so
     * "GZIP" or an absent header returns the stream unchanged. The GZIP constructor reads the gzip
     * header at once, so a body that is not really gzip fails here and yields null.
     */
    private InputStream readStreamFactory(InputStream oriStream) {
        String encoding = getResponseHeaderValue("Content-Encoding");
        SogouMapLog.d(tag, "instream factory, content encoding: " + encoding);
        if (encoding.equals("gzip")) {
            InputStream decodedStream;
            try {
                SogouMapLog.d(tag, "creating GZIP inputstream.");
                decodedStream = new GZIPInputStream(oriStream);
            } catch (IOException e) {
                SogouMapLog.d(tag, "error: create GZIP inputstream failed!");
                setThrowable(e);
                decodedStream = null;
            }
            return decodedStream;
        } else if (encoding.equals("deflate")) {
            InflaterInputStream decodedStream = new InflaterInputStream(oriStream);
            return decodedStream;
        } else {
            return oriStream;
        }
    }

    /**
     * Copies the decoded body into aoutStream in buffer-sized reads until end of stream or cancel,
     * then flushes and closes the output stream in every case. The body bytes are counted for
     * statistics only when Content-Length is absent, because statDone adds the declared length
     * otherwise. A cancelled copy still returns SUCCESS here; the caller turns it into CANCELED
     * through isAborted.
     */
    private int getResponseData(OutputStream aoutStream) {

        HttpEntity entity = response.getEntity();
        if (entity == null) {
            SogouMapLog.e(tag, currentRequest.getMethod() + ": get entity failed!");
            return HTTPCLIENTERROR_UNKNOWN;
        }
        InputStream oriInstream = null;
        try {
            oriInstream = entity.getContent();
        } catch (Exception e) {
            SogouMapLog.e(tag, currentRequest.getMethod() + ": original instream get failed!");
            setThrowable(e);
            return HTTPCLIENTERROR_UNKNOWN;
        }

        InputStream instream = readStreamFactory(oriInstream);

        // A null decoded stream means GZIP setup failed, so the raw stream and the caller's output
        // stream are closed here before returning.
        if (instream == null) {
            SogouMapLog.e(tag, currentRequest.getMethod() + ": create instream failed!");
            try {
                oriInstream.close();
            } catch (IOException e) {
                SogouMapLog.e(tag, currentRequest.getMethod() + ": close oriInstream failed!" + e.toString());
            }
            if (aoutStream != null) {
                try {
                    aoutStream.close();
                } catch (IOException e) {
                    SogouMapLog.e(tag, currentRequest.getMethod() + ": close outstream failed!");
                }
            }
            return HTTPCLIENTERROR_UNKNOWN;
        }

        byte[] buffer = new byte[HTTPCLIENTBUFFERSIZE];

        try {
            String content_length = getResponseHeaderValue("Content-Length");
            // getResponseHeaderValue returns "" when the header is absent, so an empty string
            // means the size is unknown.
            boolean is_known_size = (content_length.length() > 0);

            int bytecount = instream.read(buffer);
            if (!is_known_size && bytecount > 0 && TrafficStatistics.needDoHttpStatistics() && null != statUnit) {
                statUnit.m_nDataSize += bytecount;
            }
            // The cancel flag is checked before each write, so a cancel takes effect within one
            // buffer of data.
            while (!cancelFlag && bytecount > 0) {
                SogouMapLog.d(tag, currentRequest.getMethod() + " get byte: " + bytecount + " currentRequest:" + currentRequest.hashCode());
                if (aoutStream != null) {
                    aoutStream.write(buffer, 0, bytecount);

                    // Progress is reported only when responseExpectLength gives a real length.
                    // Compressed or chunked bodies therefore report no progress, since their
                    // decoded byte counts would not match the expected total.
                    if (progress_delegate != null && -1 != responseExpectLength()) {
                        progress_delegate.updateDownloadBytes(bytecount);
                    }
                }
                bytecount = instream.read(buffer);

                if (!is_known_size && bytecount > 0 && TrafficStatistics.needDoHttpStatistics() && null != statUnit) {
                    statUnit.m_nDataSize += bytecount;
                }
            }

            // Aborting releases the connection instead of draining it; the aborted request is what
            // the sync methods later detect and report as CANCELED.
            if (cancelFlag) {
                SogouMapLog.d(tag, currentRequest.getMethod() + ": getResponseData canceled1!");
                currentRequest.abort();
            }

        } catch (SocketException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": getResponseData canceled2!");
            ret = HTTPCLIENTERROR_CANCELED;
            setThrowable(e);
            return ret;
        } catch (InterruptedIOException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": getResponseData time out!");
            ret = HTTPCLIENTERROR_TIMEOUT;
            setThrowable(e);
            return ret;
        } catch (Throwable e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": getResponseData got an throwable!" + e.toString());
            ret = HTTPCLIENTERROR_IO;
            setThrowable(e);
            return ret;
        } finally {
            // Runs on success and on every caught failure, so the caller's output stream is always
            // closed and must not be reused after the call.
            if (aoutStream != null) {
                try {
                    aoutStream.flush();
                    aoutStream.close();
                } catch (IOException e) {
                    SogouMapLog.e(tag, currentRequest.getMethod() + ": flush or close outstream failed!");
                    setThrowable(e);
                }
            }
            try {
                SogouMapLog.d(tag, currentRequest.getMethod() + ": " + currentRequest.hashCode() + " trying to close oriInstream.");
                // an aborted request is not closed here
                if (!cancelFlag) {
                    instream.close();
                }
            } catch (IOException e) {
                SogouMapLog.e(tag, currentRequest.getMethod() + ": close oriInstream failed!" + e.toString());
                setThrowable(e);
            }
        }
        SogouMapLog.d(tag, "ended read response: " + currentRequest.hashCode());
        return HTTPCLIENTERROR_SUCCESS;

    }

    private int startSyncRequest(OutputStream oStream) {
        return startSyncRequest(oStream, false);
    }

    /**
     * Performs one request execution, with at most one retry. hasretry is false on the first call
     * and true on the single retry after an unknown host. The proxy, or null for a direct
     * connection, is written into the client params before each execute, so the retry can route
     * differently. Without an output stream the body is not read, and the response stays available
     * for the getters.
     */
    private int startSyncRequest(OutputStream oStream, boolean hasretry) {

        ret = HTTPCLIENTERROR_SUCCESS;
        HttpHost mhttpHost = globalGetProxy(hasretry);
        // Setting null clears any proxy left from an earlier request on the same client.
        aClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, mhttpHost);

        applyRequestHeaders();

        SogouMapLog.d(tag, "starting execute request: " + currentRequest.hashCode() + " ,host:"
                + (mhttpHost == null ? "null" : mhttpHost.toHostString()) + ", url: " + urlStr);
        // Execute the request
        try {
            response = aClient.execute(currentRequest);
        } catch (ConnectTimeoutException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request connect timeout!");
            ret = HTTPCLIENTERROR_TIMEOUT;
            setThrowable(e);
            return ret;
        } catch (SocketTimeoutException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request socket timeout!");
            ret = HTTPCLIENTERROR_TIMEOUT;
            setThrowable(e);
            return ret;
        } catch (InterruptedIOException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request interrupted by abort!");
            ret = HTTPCLIENTERROR_CANCELED;
            setThrowable(e);
            return ret;
        } catch (UnknownHostException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request unknown host exception!");
            setThrowable(e);
            // retry once through a proxy
            if (!hasretry) {
                // The retry passes true, so globalGetProxy may now return a proxy from proxyMap
                // for net APNs. If the retry also hits an unknown host, it returns UNKNOWNHOST
                // itself.
                return startSyncRequest(oStream, true);
            }
            ret = HTTPCLIENTERROR_UNKNOWNHOST;
            return ret;
        } catch (MalformedURLException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request malformed url exception!");
            ret = HTTPCLIENTERROR_MALfORMEDURL;
            setThrowable(e);
            return ret;
        } catch (SocketException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request socket exception!");
            ret = HTTPCLIENTERROR_SOCKET;
            setThrowable(e);
            return ret;
        } catch (ProtocolException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request protocol exception!");
            ret = HTTPCLIENTERROR_PROTOCOL;
            setThrowable(e);
            return ret;
        } catch (UnknownServiceException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request unknown service exception!");
            ret = HTTPCLIENTERROR_UNKNOWNSERVICE;
            setThrowable(e);
            return ret;
        } catch (UnsupportedEncodingException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request unsupported encoding exception!");
            ret = HTTPCLIENTERROR_UNSUPPORTEDENCODING;
            setThrowable(e);
            return ret;
        } catch (FileNotFoundException e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request file not found exception!");
            ret = HTTPCLIENTERROR_FILENOTFOUND;
            setThrowable(e);
            return ret;
        } catch (Throwable e) {
            SogouMapLog.d(tag, currentRequest.getMethod() + ": execute request got an throwable!" + e.toString());
            ret = HTTPCLIENTERROR_UNKNOWN;
            setThrowable(e);
            return ret;
        }

        if (isResponseTransferEncoding()) {
            SogouMapLog.w(tag, "response CHUNK mode!!!! url:" + urlStr);
        }

        if (progress_delegate != null) {
            // responseExpectLength gives -1 for compressed, chunked or unsized bodies, so the
            // delegate learns here whether progress updates will follow.
            progress_delegate.expectTotalLength(responseExpectLength());
        }

        if (null != oStream) {
            SogouMapLog.d(tag, "starting read response: " + currentRequest.hashCode());
            ret = getResponseData(oStream);
        } else {
            ret = HTTPCLIENTERROR_SUCCESS;
        }

        return ret;
    }

    /**
     * Starts the traffic estimate with the URL length plus a fixed 140 for the request line and
     * headers. For example, a 60-character URL starts at 200.
     */
    private void statStart() {
        startMS = System.currentTimeMillis();
        ret = HTTPCLIENTERROR_SUCCESS;

        statUnit.resetStatistic();
        statUnit.m_urlStr = urlStr;
        statUnit.m_nDataSize += urlStr.length();
        // estimated size of the request line and headers
        statUnit.m_nDataSize += 140;
    }

    /**
     * Adds the estimated response size and reports the unit. For each response it adds 15 plus the
     * reason phrase, and each header's name and value plus 4 for ": \r\n". It also adds the
     * Content-Length value when it parses. For example, "OK" with one header "Content-Length:
     * 1000" adds 15 + 2 + 14 + 4 + 4 + 1000 = 1039. No response means only the elapsed time is
     * set.
     */
    private void statDone() {

        statUnit.m_lUsedMs = System.currentTimeMillis() - startMS;
        if (response != null) {
            statUnit.m_nDataSize += 15;
            statUnit.m_nDataSize += response.getStatusLine().getReasonPhrase().length();

            Header[] headers = response.getAllHeaders();
            for (Header header : headers) {
                statUnit.m_nDataSize += header.getName().length();
                statUnit.m_nDataSize += header.getValue().length();
                statUnit.m_nDataSize += ": \r\n".length();
            }

            String responseLength = getResponseHeaderValue("Content-Length");
            if (responseLength.length() > 0) {
                try {
                    statUnit.m_nDataSize += Integer.parseInt(responseLength);
                    SogouMapLog.d(tag, "convert to int: " + Integer.parseInt(responseLength));
                } catch (NumberFormatException e) {
                    SogouMapLog.w(tag, "bad Content-Length: " + responseLength + " url:" + urlStr);
                }
            } else {
                SogouMapLog.w(tag, "got an response CHUNCK mode!!!! url:" + urlStr);
            }

        }

        TrafficStatistics.trafficStatisticsReport(statUnit);
    }

    public HttpStatisticUnit getStatisticUnit() {
        return statUnit;
    }

    /**
     * Blocking GET of urlStr into aoutStream. The inprogress flag rejects a second call on the
     * same instance with WRONGSTATUS while one is running. The flag is cleared before returning on
     * each path that set it. A null aoutStream executes the request without reading the body.
     */
    public int syncGetData(OutputStream aoutStream) {

        if (inprogress) {
            return HTTPCLIENTERROR_WRONGSTATUS;
        } else {
            inprogress = true;
            reset();
            HttpGet getRequest = new HttpGet();

            try {
                getRequest.setURI(new URI(urlStr));
            } catch (URISyntaxException e) {
                setThrowable(e);
                inprogress = false;
                return HTTPCLIENTERROR_BADURL;
            }
            currentRequest = getRequest;

            // statStart needs urlStr, which has parsed as a URI by this point.
            if (TrafficStatistics.needDoHttpStatistics() && null != statUnit) {
                statStart();
            }

            ret = startSyncRequest(aoutStream);

            inprogress = false;

            // A cancel during the copy aborts the request while getResponseData still returns
            // SUCCESS, so the result is corrected here.
            if (currentRequest.isAborted()) {
                ret = HTTPCLIENTERROR_CANCELED;
            }

            if (TrafficStatistics.needDoHttpStatistics() && null != statUnit) {
                statDone();
            }
        }
        return ret;
    }

    /**
     * Blocking POST that streams aaInstream as the body and copies the response into aaOutstream.
     * A null input is rejected before the busy check, and a bad URL or a failing available()
     * returns early. In each of those early returns, inprogress is left false.
     */
    public int syncPostData(InputStream aaInstream, OutputStream aaOutstream) {
        if (aaInstream == null) {
            return HTTPCLIENTERROR_BADPARAM;
        } else if (inprogress) {
            return HTTPCLIENTERROR_WRONGSTATUS;
        }

        inprogress = true;
        reset();
        HttpPost postRequest = new HttpPost();
        try {
            postRequest.setURI(new URI(urlStr));
        } catch (URISyntaxException e) {
            setThrowable(e);
            inprogress = false;
            return HTTPCLIENTERROR_BADURL;
        }

        int fsize = -1;
        try {
            // available() is used as the body length. It may be less than the full stream, and 0
            // makes the upload chunked.
            fsize = aaInstream.available();
        } catch (IOException e) {
            SogouMapLog.e(tag, "Posting a InputStream call available got an exception!");
            setThrowable(e);
            inprogress = false;
            return HTTPCLIENTERROR_IO;
        }

        SogouMapLog.d(tag, "post total length: " + fsize);

        if (fsize <= 0) {
            SogouMapLog.w(tag, "Posting a InputStream with CHUNK mode!!!! url:" + urlStr);
        }

        // A positive size gives a fixed Content-Length. For example, 500 available bytes sends
        // "Content-Length: 500" unchunked, while 0 sends chunked with length -1.
        InputStreamEntity reqEntity = new InputStreamEntity(aaInstream, fsize > 0 ? fsize : -1);
        reqEntity.setChunked(fsize > 0 ? false : true);
        postRequest.setEntity(reqEntity);

        if (TrafficStatistics.needDoHttpStatistics() && null != statUnit) {
            statStart();
        }

        currentRequest = postRequest;
        ret = startSyncRequest(aaOutstream);

        inprogress = false;

        if (currentRequest.isAborted()) {
            ret = HTTPCLIENTERROR_CANCELED;
        }

        if (TrafficStatistics.needDoHttpStatistics() && null != statUnit) {
            // Adds the posted size plus one to the traffic estimate; a chunked post with fsize 0
            // adds 1.
            statUnit.m_nDataSize += fsize + 1;
            statDone();
        }

        return ret;

    }

    /**
     * Only sets the flag under cancelLock and does not abort directly. The copy loop notices it
     * before its next write and aborts the request. A cancel while the request is still executing
     * takes effect once the body copy starts, and a cancel when nothing runs is ignored.
     */
    public void cancel() {
        if (inprogress && currentRequest != null) {
            setCancelFlag(true);
            SogouMapLog.d(tag, "cancel on request: " + currentRequest.hashCode() + "done!");
        }
    }

    /**
     * Returns the raw, undecoded body stream of the last response, or null when there is no
     * response, no entity, or getContent fails.
     */
    InputStream getResponseOriStream() {
        InputStream is = null;

        if (response == null) {
            return is;
        }

        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return is;
        }

        try {
            is = entity.getContent();
        } catch (Exception e) {
            setThrowable(e);
            is = null;
        }

        return is;
    }

    /**
     * -1 means no response has been received, either because nothing has run yet or because the
     * last request failed before a response.
     */
    public int getResponseCode() {
        if (response == null) {
            return -1;
        }

        return response.getStatusLine().getStatusCode();
    }

    /**
     * Returns "" both when no response exists and when the header is absent, so callers cannot
     * tell those cases apart. Several methods here rely on "" meaning absent.
     */
    public String getResponseHeaderValue(String key) {
        if (response == null) {
            return "";
        }
        Header header = response.getFirstHeader(key);
        if (header == null) {
            return "";
        }

        return header.getValue();
    }

    /**
     * The result is keyed by the name as the response spells it, not by the requested key, and
     * requested headers that are absent are left out.
     */
    public Map<String, String> getResponseHeaderValues(String... keys) {
        if (response == null) {
            return null;
        }

        // return all if keys is empty or null
        if (keys == null || keys.length == 0) {
            return getAllResponseHeaderValues();
        }

        HashMap<String, String> values = new HashMap<String, String>();

        for (String key : keys) {
            Header header = response.getFirstHeader(key);
            if (header != null) {
                values.put(header.getName(), header.getValue());
            }
        }

        return values;
    }

    /**
     * Repeated header names keep only the last value, because each put replaces the previous one.
     */
    public HashMap<String, String> getAllResponseHeaderValues() {
        if (response == null) {
            return null;
        }

        HashMap<String, String> values = new HashMap<String, String>();

        Header[] headers = null;

        headers = response.getAllHeaders();

        if (headers != null && headers.length > 0) {

            for (Header header : headers) {
                values.put(header.getName(), header.getValue());
            }

        }

        return values;
    }

    /**
     * With checkWellKnown true the name must appear in the well-known table; with false any name
     * is stored as given.
     */
    public void setRequestHeader(boolean checkWellKnown, String key, String value) {
        if (checkWellKnown) {
            setRequestHeader(key, value);
        } else {
            if (requestHeaderSet == null) {
                requestHeaderSet = new HashMap<String, String>();
            }
            requestHeaderSet.put(key, value);
        }
    }

    /**
     * Header names accepted by setRequestHeader(String, String); matching is exact, so a different
     * letter case is rejected.
     */
    static String[] wellKnownHttpRequesterHeaderNameTable = { "Content-Type",// 0
            "Content-Length",// 1
            "Content-MD5",// 2
            "Accept-Datetime",// 3
            "Connection",// 4
            "Date",// 5
            "MIME-Version",// 6
            "Trailer",// 7
            "Transfer-Encoding",// 8
            "Upgrade",// 9
            "Via",// 10
            "Cache-Control",// 11
            "Pragma",// 12
            "Client-IP",// 13
            "From",// 14
            "Host",// 15
            "Referer",// 16
            "UA-Color",// 17
            "UA-CPU",// 18
            "UA-Disp",// 19
            "UA-OS",// 20
            "UA-Pixels",// 21
            "User-Agent",// 22
            "Accept",// 23
            "Accept-Charset",// 24
            "Accept-Encoding",// 25
            "Accept-Language",// 26
            "TE",// 27
            "Expect",// 28
            "If-Match",// 29
            "If-Modified-Since",// 30
            "If-None-Match",// 31
            "If-Range",// 32
            "If-Unmodified-Since",// 33
            "Range",// 34
            "Authorization",// 35
            "Cookie",// 36
            "Cookie2",// 37
            "Max-Forwards",// 38
            "Proxy-Authorization",// 39
            "Proxy-Connection",// 40
            "Warning",// 41
            "Origin"// 42
    };

    /**
     * Names not found in the table are logged and dropped. A null key throws NullPointerException
     * at the equals call.
     */
    public void setRequestHeader(String key, String value) {
        int i = 0;
        for (i = 0; i < wellKnownHttpRequesterHeaderNameTable.length; ++i) {
            if (key.equals(wellKnownHttpRequesterHeaderNameTable[i])) {
                break;
            }
        }

        if (i == wellKnownHttpRequesterHeaderNameTable.length) {
            SogouMapLog.e(tag, "Set UNKNOWN request header: " + key + ":" + value);
            return;
        }

        if (requestHeaderSet == null) {
            requestHeaderSet = new HashMap<String, String>();
        }

        requestHeaderSet.put(key, value);

        return;
    }

    private void applyRequestHeaders() {
        if (currentRequest == null) {
            return;
        }

        String headerKey;
        String headerValue;

        // These defaults are set first, so an entry with the same name in requestHeaderSet
        // replaces them because setHeader overwrites.
        currentRequest.setHeader("Accept-Encoding", "gzip, deflate");
        currentRequest.setHeader("Connection", "keep-alive");

        Iterator<Entry<String, String>> iterator = requestHeaderSet.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            headerKey = entry.getKey();
            headerValue = entry.getValue();
            currentRequest.setHeader(headerKey, headerValue);

            SogouMapLog.d(tag, "applyed request header: " + headerKey + " : " + headerValue);
        }
    }

    /**
     * Stores the socket timeout and writes both timeouts into the client params. For example,
     * setTimeOut(5) gives a 10000 ms connect timeout and a 5000 ms read timeout. Fractional
     * seconds are kept, so 2.5 gives 2500 ms.
     */
    public void setTimeOut(double aTimeoutInSec) {
        timeOut = aTimeoutInSec;

        // connect timeout is fixed at 10s, socket timeout follows timeOut
        HttpConnectionParams.setConnectionTimeout(aClient.getParams(), (int) secToMSec(10));
        HttpConnectionParams.setSoTimeout(aClient.getParams(), (int) secToMSec(timeOut));
    }

    public double getTimeOut() {
        return timeOut;
    }

    private double secToMSec(double aInSec) {
        return aInSec * 1000;
    }

    /**
     * Both reset and cancel write the flag through here, so those writes are serialized by
     * cancelLock.
     */
    private void setCancelFlag(boolean aFlag) {
        if (cancelLock == null) {
            return;
        }

        cancelLock.lock();

        cancelFlag = aFlag;

        cancelLock.unlock();

    }

    /**
     * True when any Transfer-Encoding header is present, such as a chunked response.
     */
    private boolean isResponseTransferEncoding() {
        return !getResponseHeaderValue("Transfer-Encoding").equals("");
    }

    private boolean isResponseContentEncoding() {
        return !getResponseHeaderValue("Content-Encoding").equals("");
    }

    /**
     * Returns the declared body length only when the body is sent plainly. Transfer-Encoding,
     * Content-Encoding, a missing or malformed Content-Length, or a value of zero or less all give
     * -1. For example, "Content-Length: 2048" with no encodings gives 2048, but the same length
     * with gzip gives -1.
     */
    private long responseExpectLength() {
        if (isResponseTransferEncoding() || isResponseContentEncoding()) {
            return -1;
        } else {
            long eLen;
            try {
                eLen = Long.parseLong(getResponseHeaderValue("Content-Length"));
            } catch (NumberFormatException e) {
                // missing or malformed Content-Length: length unknown
                return -1;
            }
            return eLen > 0 ? eLen : -1;
        }
    }

    /**
     * Set it before the sync call; it is read when the response arrives and during the copy.
     */
    public void setProgressDelegate(HttpClientProgressDelegate delegate) {
        progress_delegate = delegate;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    private void setThrowable(Throwable aThw) {
        mThrowable = aThw;
    }

    /**
     * Both constructors run Init, so a new instance has a client, the default timeouts and the
     * common headers. A URL must still be set with setURL before any sync call.
     */
    public HttpClient(String GCMHost, String GCMIP) {
        Init();
    }

    HttpClient() {
        Init();
    }

    public void changeModFunc(String GCMHost, String GCMIP) {

    }

    public void destroy() {

    }

}
