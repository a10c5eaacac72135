/*
 * Runs one blocking HTTP GET or POST at a time through the shared OkHttp client and copies the
 * response body into a caller's stream, returning an integer result code instead of throwing. Each
 * execute takes the busy flag, resets per-call state, builds the request, applies the stored
 * headers, runs the call (retrying once through the DNS client on an unknown host), reads and
 * decodes the body, and records traffic statistics when RequestStats is enabled. The call, request
 * and response fields carry state between these steps and the getters callers use afterwards.
 */
package com.evrovan.map.mobile.mapsdk.httpclient;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.map.mobile.mapsdk.http.HttpClientBase;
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
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 基于okhttp的httpclient实现
 */
public class HttpRequestExecutor extends HttpClientBase {

    /**
     * The most recent OkHttp call; execute reads its cancel state after the request returns, and
     * readResponse cancels it when the cancelled flag is set.
     */
    private Call call = null;
    /**
     * Built fresh by each execute and then rebuilt by applyHeaders with the stored headers.
     */
    private Request request;
    /**
     * Set only when call.execute succeeds; reset clears it first, so after a failed request the
     * getters report no response.
     */
    private Response response = null;

    /**
     * Instantiates a new http request executor.
     */
    public HttpRequestExecutor() {
        super();

        // Starting with an empty map lets setHeader and applyHeaders use it before any header is
        // set.
        headers = new HashMap<String, String>();
    }

    /**
     * Until this gives ProxyResolver a context, getProxyHost returns null and HttpDnsResolver
     * falls back to system DNS.
     */
    static public void init(Context context) {
        ProxyResolver.init(context);
    }

    /**
     * A persistent header goes through the allow-list check in setHeader(key, value); a
     * non-persistent one is stored without that check. Both land in the same map, which reset does
     * not clear, so they stay for later requests.
     */
    @Override
    public void setHeader(boolean persist, String key, String value) {
        if (persist) {
            setHeader(key, value);
        } else {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }
            headers.put(key, value);
        }
    }

    /**
     * Stores the header only when the key exactly matches an entry of HeaderNames.ALLOWED; when
     * nothing matches, the loop leaves index equal to the array length, and the header is logged
     * and dropped.
     */
    @Override
    public void setHeader(String key, String value) {
        int index;
        for (index = 0; index < HeaderNames.ALLOWED.length; index++) {
            if (key.equals(HeaderNames.ALLOWED[index])) {
                break;
            }
        }

        if (index == HeaderNames.ALLOWED.length) {
            Logger2.error("EXAMPLE.APP.HTTPCLIENT", "Set UNKNOWN request header: " + key + ":" + value);
            return;
        }

        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
    }

    /**
     * Copies every stored header onto the request, replacing earlier values of the same name, so
     * running it again on the unknown-host retry gives the same headers.
     */
    private void applyHeaders() {
        if (request == null) {
            return;
        }
        Request.Builder builder2 = request.newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            builder2.header(key, value);
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "applyed request header: " + key + " : " + value);
        }
        request = builder2.build();
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // 方法
    // ///////////////////////////////////////////////////
    @Override
    public int execute(OutputStream outStream) {
        // A second execute while one is busy gets 12 and leaves the shared request fields
        // alone.
        if (busy == true) {
            return 12;
        }

        busy = true;

        // 重置
        reset();

        // The GET uses the base-class url; stored headers are added later by applyHeaders inside
        // runRequest.
        request = new Request.Builder().url(url).get().build();

        // 开始流量统计
        if (RequestStats.isEnabled() && stats != null) {
            beginStats();
        }

        // 执行请求
        resultCode = runRequest(outStream);

        busy = false;

        // 是否是执行过程中被取消
        if (call.isCanceled() == true) {
            // A cancel replaces whatever code runRequest returned, including 0 after readResponse
            // stopped early and cancelled the call.
            resultCode = 4;
        }

        // 结束流量统计
        if (RequestStats.isEnabled() && stats != null) {
            endStats();
        }

        return resultCode;
    }

    @Override
    public int execute(InputStream postStream, OutputStream outStream) {
        // A missing body is rejected with 14 before the busy flag is taken.
        if (postStream == null) {
            return 14;
        }

        if (busy == true) {
            return 12;
        }
        busy = true;

        // 重置
        reset();

        final InputStream postStream1 = postStream;
        // The body streams postStream only when OkHttp writes the request, so the stream is read
        // during runRequest, and its Content-Type is read from the stored headers at that moment,
        // falling back to application/octet-stream.
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                String type = headers.get("Content-Type");
                if (TextUtils.isEmpty(type)) {
                    type = "application/octet-stream";
                }
                return MediaType.parse(type);
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                bufferedSink.writeAll(Okio.source(postStream1));
                bufferedSink.flush();
            }

        };

        request = new Request.Builder().url(url).post(body).build();

        // post content length, used by the traffic statistics
        long postContentLength = 0;
        try {
            // available() counts bytes readable without blocking, so the posted size is an
            // estimate. A failure here returns 15 and clears busy.
            postContentLength = postStream.available();
        } catch (IOException e1) {
            Logger2.error("EXAMPLE.APP.HTTPCLIENT", "Posting a InputStream call available got an exception!");
            handleException(e1);
            busy = false;
            return 15;
        }

        // 开始流量统计
        if (RequestStats.isEnabled() && stats != null) {
            beginStats();
        }

        // 执行请求
        resultCode = runRequest(outStream);

        busy = false;

        // 是否是执行过程中被取消
        if (call.isCanceled() == true) {
            resultCode = 4;
        }

        // 结束流量统计
        if (RequestStats.isEnabled() && stats != null) {
            // The posted size plus one is added to the request estimate from beginStats; for
            // example a 100-byte stream adds 101.
            stats.bytes += postContentLength + 1;

            endStats();
        }

        return resultCode;
    }

    private int runRequest(OutputStream outStream) {
        // Every request starts with the default client; only executeRequestInner switches to the
        // DNS client.
        return executeRequest(outStream, false);
    }

    private int executeRequest(OutputStream outStream, boolean bUseDns) {
        // Headers are applied on each attempt, including the retry that executeRequestInner starts
        // through this method.
        applyHeaders();
        return executeRequestInner(outStream, bUseDns);
    }

    private int executeRequestInner(OutputStream outStream, boolean bUseDns) {
        int queryCode = 0;

        OkHttpClient usedClient;

        // the retry after an unknown host uses the client with the custom dns resolver
        usedClient = bUseDns ? HttpClientFactory.getDnsClient() : HttpClientFactory.getClient();

        // The call is stored before executing so that execute can check isCanceled and
        // readResponse can cancel it.
        call = usedClient.newCall(request);

        // invoking
        queryCode = 0;
        // Catch order matters: ConnectTimeoutException and SocketTimeoutException are
        // InterruptedIOException subclasses and must come before it, and each specific IOException
        // subclass must come before the general IOException catch; anything else, including
        // runtime errors, gives 10.
        try {
            response = call.execute();
        } catch (ConnectTimeoutException conTimeoutExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request connect timeout!");

            queryCode = 2;
            handleException(conTimeoutExp);

        } catch (SocketTimeoutException socketTimeoutExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request socket timeout!");
            queryCode = 2;
            handleException(socketTimeoutExp);

        } catch (InterruptedIOException interruptExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request interrupted by abort!");
            queryCode = 4;
            handleException(interruptExp);

        } catch (UnknownHostException unknownHostExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request unknown host exception!");
            queryCode = 16;

            handleException(unknownHostExp);

            // Only the first attempt retries, once, through the DNS client; if that attempt also
            // hits an unknown host, bUseDns is true and 16 is returned.
            if (!bUseDns) {
                return executeRequest(outStream, true);
            }

        } catch (MalformedURLException malURLExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request malformed url exception!");
            queryCode = 17;
            handleException(malURLExp);

        } catch (SocketException socExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request socket exception!");
            queryCode = 18;
            handleException(socExp);

        } catch (ProtocolException protocolExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request protocol exception!");
            queryCode = 19;
            handleException(protocolExp);

        } catch (UnknownServiceException unknownServiceExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request unknown service exception!");
            queryCode = 20;
            handleException(unknownServiceExp);

        } catch (UnsupportedEncodingException unsupportedEncExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method()
                    + ": execute request unsupported encoding exception!");
            queryCode = 21;
            handleException(unsupportedEncExp);

        } catch (FileNotFoundException fileNfExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request file not found exception!");
            queryCode = 22;
            handleException(fileNfExp);

        } catch (IOException ioExp) {
            Logger2.error("EXAMPLE.APP.HTTPCLIENT", "execute request IOException exception!");
            queryCode = 15;
            handleException(ioExp);

        } catch (Throwable t) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", request.method() + ": execute request got an throwable!" + t.toString());
            queryCode = 10;
            handleException(t);
        }

        // Any failure code returns before the body is touched, with response still null.
        if (queryCode != 0) {
            return queryCode;
        }

        if (isChunked()) {
            Logger2.warn("EXAMPLE.APP.HTTPCLIENT", "response CHUNK mode!!!! url:" + url);
        }

        // The listener gets -1 when getContentLength cannot give a usable size.
        if (progressListener != null) {
            progressListener.onContentLength(getContentLength());
        }

        // With no output stream the body is left unread for getResponseBody.
        if (outStream != null) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "starting read response: " + request.hashCode());
            queryCode = readResponse(outStream);
        } else {
            queryCode = 0;
        }

        return queryCode;
    }

    /**
     * Copies the decoded body into outputStream in 32 KB reads; returns 0 on success, 4 for a
     * socket error, 2 for an interrupted read, 15 for other errors and 10 when the body or its
     * stream is missing. Once the read loop is reached, the caller's output stream is flushed and
     * closed in finally on every path.
     */
    private int readResponse(OutputStream outputStream) {
        ResponseBody entity = response.body();
        String at = request.method();

        InputStream oriInstream = null;

        if (entity == null) {
            Logger2.error("EXAMPLE.APP.HTTPCLIENT", at + ": get entity failed!");
            return 10;
        }

        try {
            oriInstream = entity.byteStream();
        } catch (Exception newExp) {
            Logger2.error("EXAMPLE.APP.HTTPCLIENT", at + ": original instream get failed!");
            handleException(newExp);
            return 10;
        }

        InputStream instream = decodeStream(oriInstream);

        if (instream == null) {
            Logger2.error("EXAMPLE.APP.HTTPCLIENT", at + ": create instream failed!");
            entity.close();
            return 10;
        }

        try {
            byte[] temp = new byte[32 * 1024];
            // With a Content-Length header, endStats counts the body from that header; without
            // one, bytes are counted here as they are read, so nothing is counted twice.
            boolean knowLen = false;

            if (getResponseHeader("Content-Length").length() > 0) {
                knowLen = true;
            }

            int i = instream.read(temp);

            if (knowLen == false) {
                if (i > 0 && RequestStats.isEnabled() && stats != null) {
                    stats.bytes += i;
                }
            }

            // cancelled is checked between reads, so a cancel stops after the current chunk.
            while (cancelled == false && i > 0) {
                Logger2.debug("EXAMPLE.APP.HTTPCLIENT", at + " get byte: " + i + " currentRequest:"
                        + response.request().hashCode());

                if (outputStream != null) {
                    outputStream.write(temp, 0, i);

                    // Progress is reported only when getContentLength gives a real size, so
                    // onBytesRead never fires for chunked or encoded bodies.
                    if (progressListener != null && -1 != getContentLength()) {
                        progressListener.onBytesRead(i);
                    }
                }

                i = instream.read(temp);

                if (knowLen == false) {
                    if (i > 0 && RequestStats.isEnabled() && stats != null) {
                        stats.bytes += i;
                    }
                }
            }

            if (cancelled == true) {
                Logger2.debug("EXAMPLE.APP.HTTPCLIENT", at + ": getResponseData canceled1!");
                // Cancelling the call makes execute report 4 even though this method returns 0.
                call.cancel();
            }

        } catch (SocketException socketExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", at + ": getResponseData canceled2!");
            handleException(socketExp);
            return 4;
        } catch (InterruptedIOException interruptExp) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", at + ": getResponseData time out!");
            handleException(interruptExp);
            return 2;
        } catch (Throwable t) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", at + ": getResponseData got an throwable!" + t.toString());
            handleException(t);
            return 15;
        } finally {

            // flush and close the outStream.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException closeError) {
                    Logger2.error("EXAMPLE.APP.HTTPCLIENT", at + ": flush or close outstream failed!");
                    handleException(closeError);
                }
            }

            // close the instream.
            try {
                Logger2.debug("EXAMPLE.APP.HTTPCLIENT", at + ": " + response.request().hashCode()
                        + " trying to close oriInstream.");

                // a cancelled request leaves the original stream open
                if (cancelled == false) {
                    oriInstream.close();
                }
            } catch (IOException e) {
                Logger2.error("EXAMPLE.APP.HTTPCLIENT", at + ": close oriInstream failed!" + e.toString());
                handleException(e);
            }
        }

        Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "ended read response: " + response.request().hashCode());

        return 0;
    }

    /**
     * Wraps the body by its Content-Encoding header: exactly gzip or deflate get a decompressing
     * stream, and any other value passes through unchanged. Because CarUuidInterceptor sets
     * Accept-Encoding itself, OkHttp leaves the body compressed, so decoding happens here.
     * GZIPInputStream reads the gzip header in its constructor, so a bad header returns null and
     * readResponse gives 10.
     */
    private InputStream decodeStream(InputStream in) {

        // decoding the instream, if it's not plain stream type
        InputStream instream = in;

        String contentEncoding = getResponseHeader("Content-Encoding");

        Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "instream factory, content encoding: " + contentEncoding);

        try {
            if (contentEncoding.equals("gzip")) {
                Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "creating GZIP inputstream.");

                instream = new GZIPInputStream(in);
            } else if (contentEncoding.equals("deflate")) {
                instream = new InflaterInputStream(in);
            }
        } catch (IOException e2) {
            Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "error: create GZIP inputstream failed!");
            handleException(e2);
            instream = null;
        }
        return instream;
    }

    /**
     * Clears per-request state after the busy flag is taken; stored headers are kept.
     */
    private void reset() {
        call = null;
        response = null;

        // 清除流量统计参数
        if (RequestStats.isEnabled() && stats != null) {
            stats.reset();
        }

        setCancelled(false);
    }

    /**
     * Starts the byte estimate from the URL length plus a fixed 140 for request headers; for
     * example a 30-character url starts stats.bytes at 170.
     */
    private void beginStats() {
        startTime = System.currentTimeMillis();

        resultCode = 0;

        stats.reset();
        stats.url = url;

        stats.bytes += url.length();

        // headers
        stats.bytes += 140;
    }

    /**
     * Adds an estimate of the reply: 15 plus the status message length, each header's name and
     * value plus 4, and the Content-Length value when present. For example, message OK with the
     * single header Content-Length: 500 adds 17 + (14 + 3 + 4) + 500 = 538. Without a response
     * only the duration is set before recording.
     */
    private void endStats() {
        stats.durationMillis = System.currentTimeMillis() - startTime;

        // server reply
        if (response != null) {
            // status line
            stats.bytes += 15 + response.message().length();

            Headers mHeaders = response.headers();
            int headerNum = mHeaders.size();

            for (int i = 0; i < headerNum; i++) {
                stats.bytes += mHeaders.name(i).length();
                stats.bytes += mHeaders.value(i).length();
                stats.bytes += 4;
            }

            String length = getResponseHeader("Content-Length");
            if (length.length() > 0) {
                stats.bytes += Integer.parseInt(length);

                Logger2.debug("EXAMPLE.APP.HTTPCLIENT", "convert to int: " + Integer.parseInt(length));
            } else {
                // 服务器回复的数据包的长度是未知的情况下
                Logger2.warn("EXAMPLE.APP.HTTPCLIENT", "got an response CHUNCK mode!!!! url:" + url);
            }
        }

        RequestStats.record(stats);
    }

    private boolean isChunked() {
        return !(getResponseHeader("Transfer-Encoding").equals("") == true);
    }

    private boolean hasContentEncoding() {
        return !(getResponseHeader("Content-Encoding").equals("") == true);
    }

    /**
     * Gives -1 when a transfer or content encoding is present, or when Content-Length is missing,
     * zero or negative; for example Content-Length 2048 with no encodings gives 2048.
     */
    private long getContentLength() {
        if (isChunked() || hasContentEncoding()) {
            return -1;
        }

        String length = getResponseHeader("Content-Length");
        if (length.length() == 0) {
            return -1;
        }

        long len = Long.parseLong(length);

        // -1 means the length is unknown
        return (len > 0) ? len : -1;
    }

    /**
     * Gets the status code.
     *
     * @return the status code
     */
    @Override
    public int getStatusCode() {
        // -1 means no response: before the first request, or after one that failed.
        return response == null ? -1 : response.code();
    }

    /**
     * Builds a new map on each call; a name that appears more than once keeps only its last value,
     * and null means there is no response.
     */
    @Override
    public HashMap<String, String> getResponseHeaders() {
        if (response == null) {
            return null;
        }

        HashMap<String, String> map = new HashMap<String, String>();

        Headers mHeaders = response.headers();
        if (mHeaders == null) {
            return null;
        }
        int headerNum = mHeaders.size();

        for (int i = 0; i < headerNum; i++) {
            String name = mHeaders.name(i);

            String value = mHeaders.value(i);

            map.put(name, value);
        }

        return map;
    }

    /**
     * Returns an empty string, never null, when there is no response or no such header, so callers
     * can call length() or equals() on it directly.
     */
    @Override
    public String getResponseHeader(String name) {
        if (response == null) {
            return "";
        }
        String value = response.header(name);
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * After an execute with a null output stream, the body is still unread and this returns its
     * stream.
     */
    @Override
    public InputStream getResponseBody() {
        if (response != null) {
            return response.body().byteStream();
        }
        return null;
    }

}
