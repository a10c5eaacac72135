/*
 * Describes one HTTP call: the constructor fixes mode, method code, URL and callback, callers add
 * headers and parameters, then execute builds an OkHttp request on the shared client and reports
 * the outcome through HttpRequestCallback. Method codes 10 and 12 send a GET with the content
 * parameters packed into the URL. Code 11 sends a POST whose body comes from the content
 * parameters, while the other parameters are packed into the URL. Mode 0 enqueues the call, and
 * any other mode blocks the caller until the response is read. For codes 10 to 12 the callback
 * receives the HTTP status and full body bytes, or -1 and null when the call throws an
 * IOException.
 */
package com.evrovan.udp.httprequest.core;

import com.evrovan.udp.httprequest.params.HttpRequestContentParams;
import com.evrovan.udp.httprequest.params.HttpRequestHeaderParams;
import com.evrovan.udp.push.common.Constants;
import com.evrovan.udp.push.prefs.NetFlowManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;

public class OkHttpRequest {

    /**
     * Size of the fixed pool; the factory names its threads "HttpRequest #1", "HttpRequest #2" and
     * so on, and the AtomicInteger keeps the numbers unique across threads.
     */
    private static final int threadCount = 3;
    private static final Executor executor;
    private static final ThreadFactory sThreadFactory;

    static {
        sThreadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "HttpRequest #" + this.mCount.getAndIncrement());
                // Priority 4 is one step below Thread.NORM_PRIORITY, which is 5.
                thread.setPriority(4);
                return thread;
            }
        };
        executor = Executors.newFixedThreadPool(threadCount,
                OkHttpRequest.sThreadFactory);
    }

    private OkHttpClient mHttpClient;
    private int mRequestMethod;
    private String mUrl;
    private HttpRequestHeaderParams mHeaderParams;
    private HttpRequestContentParams mContentParams;
    private HttpRequestContentParams mOtherParams;
    private HttpRequestCallback mCallback;
    private int mRequestMode;

    public OkHttpRequest(int requestMode, int requestMethod, String url, HttpRequestCallback callback) {
        this.mRequestMethod = requestMethod;
        this.mRequestMode = requestMode;
        this.mUrl = url;
        if (!this.mUrl.startsWith("http://") && !this.mUrl.startsWith("https://")) {
            this.mUrl = ("http://" + this.mUrl);
        }
        if (callback == null)
            this.mCallback = new HttpRequestCallbackImpl();
        else
            this.mCallback = callback;
        // inits must run here because addParamsText, addParamsFile, addHeader and execute all
        // dereference the parameter objects it creates.
        inits();
    }

    public HttpRequestHeaderParams getmHeaderParams() {
        return mHeaderParams;
    }

    public HttpRequestContentParams getmContentParams() {
        return mContentParams;
    }

    /**
     * mOtherParams is read only by method code 11, where its text parameters are packed into the
     * POST URL.
     */
    public HttpRequestContentParams getOtherParams() {
        return mOtherParams;
    }

    public void addParamsText(String key, String value) {
        this.mContentParams.addTextParams(key, value);
    }

    public void addParamsFile(String key, File file) {
        this.mContentParams.addFileParams(key, file);
    }

    public void addHeader(String key, String value) {
        this.mHeaderParams.addHeaderParams(key, value);
    }

    private void inits() {
        this.mHeaderParams = new HttpRequestHeaderParams();
        this.mContentParams = new HttpRequestContentParams();
        this.mOtherParams = new HttpRequestContentParams();
        // Holds the shared client; execute calls getClient itself, which returns this same
        // instance.
        this.mHttpClient = HttpClientManager.getClient();
        addDefaultHeaders();
    }

    private void addDefaultHeaders() {
        // Added at construction, before any caller header, so every request carries these along
        // with whatever addHeader adds.
        this.mHeaderParams.addHeaderParams("accept-charset", "utf-8");
        this.mHeaderParams.addHeaderParams("user-agent", "com.example.upd.sdk");
    }

    private void addHeaders(Request.Builder requestBuilder) {
        for (String key : this.mHeaderParams.getmParams().keySet()) {
            String value = this.mHeaderParams.getmParams().get(key);
            // Headers with null or empty values are skipped rather than sent blank.
            if ((value == null) || (value.equals("")))
                continue;
            requestBuilder.addHeader(key, value);
        }
    }

    /**
     * The map replaces the content parameters, which feed both the GET URL and the form body of a
     * POST.
     */
    public void setParams(HashMap<String, String> paramsMap) {
        this.mContentParams.setMap(paramsMap);
    }

    public void execute() {
        switch (this.mRequestMethod) {
            case 10:
                // The packed URL replaces mUrl, so after execute the stored URL already carries
                // the packed parameters.
                this.mUrl = this.mContentParams.packTextParams(this.mUrl);
                Request.Builder builder = new Request.Builder().get().url(this.mUrl);
                addHeaders(builder);
                Request request = builder.build();

                switch (mRequestMode) {
                    // OkHttp runs the call on its own dispatcher and invokes these methods off the
                    // calling thread; a network failure yields code -1 with a null body.
                    case 0:// 异步
                        HttpClientManager.getClient().newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mCallback.onResponse(-1, null);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Every status reaches the callback, including 4xx and 5xx,
                                // because no success check is made; bytes() reads the whole body
                                // into memory.
                                mCallback.onResponse(response.code(), response.body().bytes());
                            }
                        });

                        break;
                    default:// 同步
                        // Blocks the calling thread until the whole body is read; only an
                        // IOException is mapped to -1, and other runtime exceptions propagate to
                        // the caller of execute.
                        try {
                            Response response = HttpClientManager.getClient().newCall(request).execute();
                            mCallback.onResponse(response.code(), response.body().bytes());
                        } catch (IOException e) {
                            mCallback.onResponse(-1, null);
                        }
                        break;
                }
                break;
            case 11:
                // For a POST only mOtherParams go into the URL, because mContentParams become the
                // body instead.
                this.mUrl = this.mOtherParams.packTextParams(this.mUrl);

                RequestBody requestBody = makeRequestBody(this.mContentParams);

                // OkHttp derives the Content-Type header from the body, either multipart or
                // form-urlencoded, so addHeaders does not need to set it.
                Request.Builder builder1 = new Request.Builder().post(requestBody).url(this.mUrl);
                addHeaders(builder1);
                Request request1 = builder1.build();
                switch (mRequestMode) {
                    case 0:// 异步
                        try {
                            // Counts upload traffic by the length of the request body before it
                            // is sent. Only this asynchronous branch records it. A failure while
                            // counting is swallowed so the request still goes out.
                            NetFlowManager.getInstance(null).addHttpUp((int) requestBody.contentLength());
                        } catch (Exception e) {
                            if (Constants.DEBUG) {
                                e.printStackTrace();
                            }
                        }
                        HttpClientManager.getClient().newCall(request1).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mCallback.onResponse(-1, null);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                mCallback.onResponse(response.code(), response.body().bytes());
                            }
                        });
                        break;
                    default:// 同步
                        try {
                            Response response = HttpClientManager.getClient().newCall(request1).execute();
                            mCallback.onResponse(response.code(), response.body().bytes());
                        } catch (IOException e) {
                            mCallback.onResponse(-1, null);
                        }
                        break;
                }
                break;
            // Same GET flow as code 10, except the Request is built inside each branch instead of
            // once beforehand.
            case 12:
                this.mUrl = this.mContentParams.packTextParams(this.mUrl);
                Request.Builder builder2 = new Request.Builder().get().url(this.mUrl);
                addHeaders(builder2);

                switch (mRequestMode) {
                    case 0:// 异步
                        HttpClientManager.getClient().newCall(builder2.build()).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mCallback.onResponse(-1, null);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                mCallback.onResponse(response.code(), response.body().bytes());
                            }
                        });

                        break;
                    default:// 同步
                        try {
                            Response response = HttpClientManager.getClient().newCall(builder2.build()).execute();
                            mCallback.onResponse(response.code(), response.body().bytes());
                        } catch (IOException e) {
                            mCallback.onResponse(-1, null);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses multipart whenever a file was added, otherwise a form-urlencoded body from the text
     * map; an empty map gives an empty form body of length 0.
     */
    private RequestBody makeRequestBody(HttpRequestContentParams contentParams) {
        RequestBody requestBody;
        if (contentParams.hasFile())
            requestBody = contentParams.getMultipartEntity().toRequestBody();
        else {
            FormBody.Builder mFormBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : contentParams.getMap().entrySet())
                mFormBuilder.add(entry.getKey(), entry.getValue());

            requestBody = mFormBuilder.build();
        }
        return requestBody;
    }

}
