/*
 * Builds and runs one HTTP request with Apache HttpClient. The constructor fixes the URL, picks a
 * callback and builds a pooled client with default headers; callers then add headers and two
 * parameter sets and call execute. execute picks GET, POST or an unlogged GET by method code and
 * packs text parameters into the URL. It then either queues an async handler on a pool shared by
 * all instances or runs a sync handler. For GET the default parameters go into the URL; for POST
 * the other parameters go into the URL and the default ones form the body. Only async codes 10 and
 * 11 are logged to NetFlowManager.
 */
package com.evrovan.udp.httprequest.core;

import com.evrovan.udp.httprequest.handler.HttpRequestAsyncHandler;
import com.evrovan.udp.httprequest.handler.HttpRequestResendHandler;
import com.evrovan.udp.httprequest.handler.HttpRequestSyncHandler;
import com.evrovan.udp.httprequest.params.HttpRequestContentParams;
import com.evrovan.udp.httprequest.params.HttpRequestHeaderParams;
import com.evrovan.udp.push.prefs.NetFlowManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;
import org.apache.http.util.EntityUtils;

public class HttpRequest {
	/**
	 * Method code read by execute: 10 GET, 11 POST, 12 GET without traffic logging; any other
	 * value makes execute do nothing.
	 */
	private int mRequestMethod;
	private int mRequestMode;
	private HttpRequestCallback mCallback;
	private String mUrl;
	/**
	 * Each instance builds its own client and connection manager in inits, so connections are not
	 * pooled across requests.
	 */
	private AbstractHttpClient mHttpClient;
	private HttpContext mHttpClientContext;
	private HttpRequestAsyncHandler mAsyncHandler;// 异步handler
	private HttpRequestSyncHandler mSyncHandler;// 同步handler
	private HttpRequestHeaderParams mHeaderParams;// 请求头参数
	private HttpRequestContentParams mContentParams;// 默认请求的content参数
	private HttpRequestContentParams mOtherParams;// 自定义请求的content参数
	
	/**
	 * Used as the pool wait, socket read and connect timeout alike.
	 */
	private int timeOut = 10000;// 超时毫秒
	private int routeCount = 5;
	private int socketBuffer = 8 * 1024;
	
	//post包string编码格式
	private static String ENCODING = "UTF-8";
	
	/**
	 * Size of the executor shared by every instance: at most three async requests run at once and
	 * later ones wait in the pool's queue.
	 */
	private static final int threadCount = 3;

    /** A {@link ThreadFactory} for execution. */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {

        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable, "HttpRequest #" + mCount.getAndIncrement());
            // Priority 4 is one below Thread.NORM_PRIORITY.
            t.setPriority(4);
            return t;
        }
    };
    
	private static final Executor executor = Executors.newFixedThreadPool(
            threadCount, sThreadFactory);
	
	/**
	 * HttpRequest 构造函数，初始化一次请求
	 * @param requestMode 请求方式，0为异步，其他为同步
	 * @param requestMethod 请求方法，10为GET，11为POST，12为不记录流量的GET
	 * @param url 请求路径
	 * @param callback 回调函数，
	 */
	public HttpRequest(int requestMode, int requestMethod, String url,
			HttpRequestCallback callback) {
		mRequestMethod = requestMethod;
		mRequestMode = requestMode;
		mUrl = url;
		if(!mUrl.startsWith("http")){
			mUrl = "http://"+mUrl;
		}
		if (callback == null) {
			// A null callback is replaced so the handlers always receive one.
			mCallback = new HttpRequestCallbackImpl();
		} else {
			mCallback = callback;
		}
		// Runs after the field initializers, so timeOut, routeCount and socketBuffer already hold
		// their values here.
		inits();
	}
	
    /**
     * 获取请求头参数
     * 
     * @return
     */
	public HttpRequestHeaderParams getmHeaderParams() {
		return mHeaderParams;
	}

    /**
     * 默认请求的content参数
     * 
     * @return
     */
	public HttpRequestContentParams getmContentParams() {
		return mContentParams;
	}

	 /**
     * 获取自定义请求参数
     * 
     * @return
     */
	public HttpRequestContentParams getOtherParams() {
		return mOtherParams;
	}
	
	/**
	 * 初始化参数设置
	 */
	private void inits() {
		mHeaderParams = new HttpRequestHeaderParams();
		mContentParams = new HttpRequestContentParams();
		mOtherParams = new HttpRequestContentParams();
		BasicHttpParams httpParams = new BasicHttpParams();
		ConnManagerParams.setTimeout(httpParams, timeOut); // 从连接池中取连接的超时时间
		// routeCount, 5, caps connections per host, below the total cap of 10 set next.
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(routeCount);
		// 设置每个路由上的最大连接个数
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRoute);
		// 设置总的连接最大个数
		ConnManagerParams.setMaxTotalConnections(httpParams, 10);
		// 连接超时时间
		HttpConnectionParams.setSoTimeout(httpParams, timeOut);
		HttpConnectionParams.setConnectionTimeout(httpParams, timeOut);
		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		HttpConnectionParams.setSocketBufferSize(httpParams, socketBuffer);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// 使用默认的SocketFactory，校验https证书
		registry.register(new Scheme("https",
				SSLSocketFactory.getSocketFactory(),
				443));
		ThreadSafeClientConnManager tcm = new ThreadSafeClientConnManager(
				httpParams, registry);
		mHttpClient = new DefaultHttpClient(tcm, httpParams);
		mHttpClient.setHttpRequestRetryHandler(new HttpRequestResendHandler());
		// A synchronized context, shared by the handler on whichever thread runs the request.
		mHttpClientContext = new SyncBasicHttpContext(new BasicHttpContext());
		addDefaultHeaders();
	}
	
	/**
	 * 添加默认请求头
	 */
	private void addDefaultHeaders() {
		mHeaderParams.addHeaderParams("accept-charset", "utf-8");
		mHeaderParams.addHeaderParams("user-agent", "com.evrovan.upd.sdk");
	}
	
	/**
	 * 添加请求头参数至Request中
	 * 
	 * @param request
	 */
	private void addHeaders(HttpRequestBase request) {
		for (String str : mHeaderParams.getmParams().keySet()) {
			String header = mHeaderParams.getmParams().get(str);
			// Null or empty header values are skipped, so setting a value to "" removes that
			// header from the request.
			if (header != null && !header.equals("")) {
				request.addHeader(str, header);
			}
		}
	}
	
   /**
     * 添加某条请求头数据
     * 
     * @param key
     * @param value
     */
	public void addHeader(String key, String value) {
		mHeaderParams.addHeaderParams(key, value);
	}

	/**
     * 设置请求头
     * 
     * @param header
     */
	public void setHeaders(HashMap<String, String> header) {
		mHeaderParams.setmParams(header);
	}
	
  /**
     * 设置其他参数
     * 
     * @param params
     */
	public void setOtherParams(HashMap<String, String> params) {
		mOtherParams.setMap(params);
	}

	/**
     * 自定义参数，文本参数
     * 
     * @param key
     * @param value
     */
	public void addOtherParamsText(String key, String value) {
		mOtherParams.addTextParams(key, value);
	}

  /**
     * 自定义参数，文件参数
     * 
     * @param key
     * @param value
     */
	public void addOtherParamsFile(String key, File value) {
		mOtherParams.addFileParams(key, value);
	}
	
   /**
     * 默认参数设置
     * 
     * @param params
     */
	public void setParams(HashMap<String, String> params) {
		mContentParams.setMap(params);
	}
	
/**
     * 默认参数，文本参数
     * 
     * @param key
     * @param value
     */
	public void addParamsText(String key, String value) {
		mContentParams.addTextParams(key, value);
	}

    /**
     * Post请求的默认参数，文件参数
     * 
     * @param key
     * @param value
     */
	
	public void addParamsFile(String key, File value) {
		mContentParams.addFileParams(key, value);
	}
	
    /**
     * 执行请求
     */
	public void execute() {
		// No case matches other method codes, so nothing is sent and the callback is never called.
		switch (mRequestMethod) {
		case 10: // GET
			// mUrl is overwritten with the packed URL, so a second execute starts from the already
			// packed one.
			mUrl = mContentParams.packTextParams(mUrl);
			HttpGet get = new HttpGet(mUrl + "");
			addHeaders(get);
			if (mRequestMode == 0) { // 异步
				// Only the request line and headers are logged for GET, with no body.
				NetFlowManager.getInstance(null).addHttpUp("" + get.getRequestLine(), get.getAllHeaders() , null);
				mAsyncHandler = new HttpRequestAsyncHandler(mHttpClient, mHttpClientContext, mCallback, get, mRequestMethod);
				// Hands the request to the shared three-thread executor.
				mAsyncHandler.executeOnExecutor(executor, get);
			} else {
				mSyncHandler = new HttpRequestSyncHandler(mHttpClient, mHttpClientContext, mCallback, get, mRequestMethod);
				mSyncHandler.execute();
			}
			break;
			case 11: // POST
				// For POST the other parameters, not the defaults, are packed into the URL.
				mUrl = mOtherParams.packTextParams(mUrl);
				HttpPost mHttpPost = new HttpPost(mUrl + "");
				addHeaders(mHttpPost);
				HttpEntity mHttpEntity = parseParamsToEntity(mContentParams);
				// A second entity is built from the same parameters for logging, so turning it
				// into a string leaves the sent entity unread; it is built in sync mode too, where
				// it goes unused.
				HttpEntity upEntity = parseParamsToEntity(mContentParams);
				mHttpPost.setEntity(mHttpEntity);
				if (mRequestMode == 0) { // 异步
					try {
						// Any logging error, such as a null entity, is caught and printed so the
						// request is still sent.
						NetFlowManager.getInstance(null).addHttpUp("" + mHttpPost.getRequestLine(), mHttpPost.getAllHeaders() , EntityUtils.toString(upEntity, ENCODING));
					} catch (Exception e) {
						e.printStackTrace();
					}
					mAsyncHandler = new HttpRequestAsyncHandler(mHttpClient, mHttpClientContext, mCallback, mHttpPost, mRequestMethod);
					mAsyncHandler.executeOnExecutor(executor, mHttpPost);
				} else {
					mSyncHandler = new HttpRequestSyncHandler(mHttpClient, mHttpClientContext, mCallback, mHttpPost, mRequestMethod);
					mSyncHandler.execute();
				}
			break;
			case 12: // GET，不记录流量
			// Same as code 10 except that NetFlowManager is not called.
			mUrl = mContentParams.packTextParams(mUrl);
			HttpGet head = new HttpGet(mUrl+"");
			addHeaders(head);
			if (mRequestMode == 0) { // 异步
				mAsyncHandler = new HttpRequestAsyncHandler(mHttpClient,mHttpClientContext, mCallback, head, mRequestMethod);
				mAsyncHandler.executeOnExecutor(executor, head);
			} else {
				mSyncHandler = new HttpRequestSyncHandler(mHttpClient, mHttpClientContext, mCallback, head, mRequestMethod);
				mSyncHandler.execute();
			}
			break;
		}
	}
	
    /**
     * 请求参数解析为HttpEntity
     * 
     * @param httpParams
     * @return
     */
	
	public HttpEntity parseParamsToEntity(HttpRequestContentParams httpParams) {
		HttpEntity entity = null;
		// Any file parameter switches to a multipart body; otherwise map entries become a
		// URL-encoded form, e.g. a=1 and b="x y" give a=1&b=x+y, in the map's key order.
		if (httpParams.hasFile()) {
			entity = httpParams.getMultipartEntity();
		} else {
			List<BasicNameValuePair> lists = new ArrayList<BasicNameValuePair>();
			for (String key : httpParams.getMap().keySet()) {
				String value = httpParams.getMap().get(key);
				lists.add(new BasicNameValuePair(key, value));
			}
			try {
				entity = new UrlEncodedFormEntity(lists, ENCODING);
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported by Java, so this branch is not expected; if reached,
				// null is returned and the POST carries no body.
				e.printStackTrace();
			}
		}
		return entity;
	}
}
