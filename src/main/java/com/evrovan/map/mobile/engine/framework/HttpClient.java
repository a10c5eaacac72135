/*
 * Runs one blocking GET or POST at a time per instance through an Apache DefaultHttpClient, copies
 * the response body into the caller's OutputStream and returns one of the HTTPCLIENTERROR_ codes.
 * Callers set the URL first, which appends the global callback's query parameters and clears
 * headers, then add headers, then call syncGetData or syncPostData. Those claim the instance,
 * choose a proxy, apply headers, execute and copy the body. cancel may come from another thread:
 * the copy loop sees its flag between chunks and aborts the request, which turns the result into
 * CANCELED. Response code and headers stay readable until the next request.
 */
package com.evrovan.map.mobile.engine.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.evrovan.map.android.weblocation.sdk.httpclient.HttpClientUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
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

public class HttpClient {
	private final static String tag = "SM.FRAMEWORK.HTTPCLIENT";

    public static final int HTTPCLIENTERROR_SUCCESS         = 0;
    public static final int HTTPCLIENTERROR_CONNECTIONFAIL  = 1;
    public static final int HTTPCLIENTERROR_TIMEOUT         = 2;
    public static final int HTTPCLIENTERROR_CANCELED        = 4;
    public static final int HTTPCLIENTERROR_BADURL          = 5;
    public static final int HTTPCLIENTERROR_UNKNOWN         = 10;                           
    public static final int HTTPCLIENTERROR_COMPRESS        = 11;                              
    public static final int HTTPCLIENTERROR_WRONGSTATUS     = 12;
    public static final int HTTPCLIENTERROR_RESOUCE         = 13;
    public static final int HTTPCLIENTERROR_BADPARAM        = 14;
    public static final int HTTPCLIENTERROR_IO              = 15;
    
    /**
     * setRequestHeader accepts only names that match one of these exactly, case included; any
     * other name is logged and dropped.
     */
    static String wellKnownHttpRequesterHeaderNameTable[] = {
    	"Content-Type",
    	"Content-Length",
        "Content-MD5",
        "Accept-Datetime",
        "Connection",            
        "Date",                  
        "MIME-Version",          
        "Trailer",               
        "Transfer-Encoding",     
        "Upgrade",               
        "Via",                   
        "Cache-Control",         
        "Pragma",                
        "Client-IP",             
        "From",                  
        "Host",                  
        "Referer",               
        "UA-Color",              
        "UA-CPU",                
        "UA-Disp",               
        "UA-OS",                 
        "UA-Pixels",             
        "User-Agent",            
        "Accept",                
        "Accept-Charset",        
        "Accept-Encoding",       
        "Accept-Language",       
        "TE",                    
        "Expect",                
        "If-Match",              
        "If-Modified-Since",     
        "If-None-Match",         
        "If-Range",              
        "If-Unmodified-Since",   
        "Range",                 
        "Authorization",         
        "Cookie",                
        "Cookie2",               
        "Max-Forwards",          
        "Proxy-Authorization",   
        "Proxy-Connection",      
        "Warning",               
        "Origin"       
    };
        
    /**
     * Socket read timeout in seconds, applied by Init; the connect timeout is set separately in
     * setTimeOut.
     */
    private final static int HTTPCLIENTTIMEOUT_DEFAULT = 30; //second
    private final static int HTTPCLIENTBUFFERSIZE = 32768;
    
	static{
        // Loads the native library when the class is first used; a load failure is only printed,
        // so the class still initialises.
        try {
            System.loadLibrary("map"); 
        }
        catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Process-wide hook shared by every instance; when none is set, getRequestParams returns an
	 * empty string and setURL keeps URLs unchanged.
	 */
	public static CallBack  g_httpClientCallBack;
    /**
     * 设置url时回调此接口获取参数拼接到url
     *      顺序：getRequstParams -> 设置url -> 发送请求
     */
    public static interface CallBack
	{
	    public String getRequstParams();
	}

    public static void setHttpClientCallBack( CallBack aCallBack )
    {
    	g_httpClientCallBack = aCallBack;
    }
    
    public static String getRequestParams()
    {
        if(g_httpClientCallBack != null)
        {
            return g_httpClientCallBack.getRequstParams();
        }
        return "";
    }
	
    private static Context context;
    public static void globalSetContext(Context ct)
    {
    	context = ct;
    }
    
    /**
     * 根据当前接入点返回wap代理，WIFI或net接入时无代理
     * @return 代理，无代理时为null
     */
    private static HttpHost globalGetProxy(){
    	// Until globalSetContext has been called, no proxy is used.
    	if(context == null){
    		return null;
    	}
    	try{
    		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    		// A connected Wi-Fi network always goes direct, whatever the active network is.
    		if (wifiInfo != null && wifiInfo.isConnected()){
    			return null;
    		}
    		
    		NetworkInfo adn = cm.getActiveNetworkInfo();
    		if (adn == null){
    			return null;
    		}
    		// On mobile data the extra info holds the access point name; only the WAP names below
    		// map to a fixed gateway proxy on port 80, and every other name goes direct.
    		String extrainfo = adn.getExtraInfo();
    		if (extrainfo == null){
    			return null;
    		}
    		
    		if(extrainfo.equals("cmwap") || extrainfo.equals("3gwap") || extrainfo.equals("uniwap")){
        		return new HttpHost("10.0.0.172", 80);
    		}else if(extrainfo.equals("ctwap")){
        		return new HttpHost("10.0.0.200", 80);
    		}else if(extrainfo.equals("uninet") || extrainfo.equals("3gnet") ||
    		   extrainfo.equals("cmnet") || extrainfo.equals("ctnet")){
        		return null;
    		}else{
        		return null;
    		}
        }catch (Throwable thr){
    		Log.e(tag, "Info: something unexpected occured when getting network stat!");
    		return null;
    	}
    }
    
	private DefaultHttpClient aClient;
	
	private String urlStr;
	private HashMap<String, String> requestHeaderSet;
	private double timeOut = HTTPCLIENTTIMEOUT_DEFAULT;
	private int ret = 0;

	/**
	 * Set by the sync methods before execution and read by cancel, applyRequestHeaders and
	 * getResponseData; reset clears it together with response.
	 */
	private HttpRequestBase currentRequest = null;
	private HttpResponse response = null;
	
	/**
	 * inprogress limits each instance to one request through tryBeginRequest, and the read loop
	 * polls cancelFlag; both are volatile so writes from other threads are seen.
	 */
	private volatile boolean inprogress = false;
	private volatile boolean cancelFlag = false;
	
	ReentrantLock cancelLock = new ReentrantLock();
	
	public HttpClient(){
		Init();
	}
	
	public HttpClient(String urlStr, String userAgent){
		Init();
		setURL(urlStr);
		setRequestHeader("User-Agent", userAgent);
	}
	
	public void destroy(){

	}
	
	private void Init(){
		aClient = HttpClientUtils.getHttpClient();
		setTimeOut(HTTPCLIENTTIMEOUT_DEFAULT);
		requestHeaderSet = new HashMap<String, String>();
	}
	
	/**
	 * Clears all earlier request headers, so setRequestHeader must come after setURL, as in the
	 * two-argument constructor. Example with params "a=1": "/p" becomes "/p?a=1", "/p?b=2" becomes
	 * "/p?b=2&a=1", and "/p?b=2&" becomes "/p?b=2&a=1". With no params, or a URL of at most one
	 * character, the URL is kept as given and no Content-Type is added.
	 */
	public void setURL(String urlStr){
		if (requestHeaderSet != null){
			requestHeaderSet.clear();
		}
		String ts = getRequestParams();
		if (ts.isEmpty() || urlStr.length() <= 1){
			this.urlStr = urlStr;
		}else{
			if (urlStr.indexOf('?') == -1){
				this.urlStr = urlStr + "?" + ts;
			}else if (!urlStr.endsWith("&")){
				this.urlStr = urlStr + "&" + ts;
			}else{
				this.urlStr = urlStr + ts;
			}
            requestHeaderSet.put("Content-Type", "application/x-www-form-urlencoded");			
		}
	}
	
	/**
	 * Runs at the start of each request after the instance is claimed; clearing cancelFlag here
	 * discards any cancel that arrived before this call.
	 */
	private void reset(){
		response = null;			
		currentRequest = null;
		setCancelFlag(false);
	}

    /**
     * Wraps the body according to the response's Content-Encoding: gzip and deflate are decoded,
     * and anything else, including no header, passes through. It returns null only when the gzip
     * header cannot be read, which getResponseData reports as UNKNOWN.
     */
    private InputStream readStreamFactory(InputStream oriIntStream){
    	String at = getResponseHeaderValue("Content-Encoding");
    	if (at.equals("gzip")){
			try{
				return new GZIPInputStream(oriIntStream);
			}catch (IOException ex){
				Log.d(tag, "error: create GZIP inputstream failed!");
				return null;
			}
    	}else if (at.equals("deflate")){
			return new InflaterInputStream(oriIntStream);
    	}else {
    		return oriIntStream;
    	}
    }
    
    /**
     * 获取回应数据,保存本地
     * @param outstream 本地流
     */
    private int getResponseData(OutputStream outstream)
    {
        HttpEntity entity = response.getEntity();
        if (entity == null){
			Log.e(tag, currentRequest.getMethod() + ": get entity failed!");
           return HTTPCLIENTERROR_UNKNOWN;
        }
        
        InputStream oriInstream = null;
        InputStream iStream = null;
		
		try {
			oriInstream = entity.getContent();
		} catch (Exception e) {
			Log.e(tag, currentRequest.getMethod() + ": original instream get failed!");
	    	return HTTPCLIENTERROR_UNKNOWN;
		}
		
		iStream = readStreamFactory(oriInstream);
		if (iStream == null)
		{
			Log.e(tag, currentRequest.getMethod() + ": create instream failed!");
			try {
				oriInstream.close();
			} catch (IOException e) {
				Log.e(tag, currentRequest.getMethod() + ": close oriInstream failed!" + e.toString());
			}
			if (outstream != null){
				try{
					outstream.close();
				}catch (IOException e){
					Log.e(tag, currentRequest.getMethod() + ": close outstream failed!");
				}
			}
	    	return HTTPCLIENTERROR_UNKNOWN;
		}
		
		byte buf[] = new byte[HTTPCLIENTBUFFERSIZE];
		try{
			getResponseHeaderValue("Content-Length").length();
			int readLen = iStream.read(buf);
	        // Copies until read returns 0 or less or a cancel is seen; the flag is checked only
	        // between 32 KB chunks, so a blocked read is not interrupted by it.
	        while ( !cancelFlag && readLen > 0 )
	        {
                if ( outstream != null )
                {
                    outstream.write(buf, 0, readLen);
                }
	            readLen = iStream.read(buf);
	        }
	        //canceled while reading, abort the request
	        if(cancelFlag)
	        {
	        	// Aborting marks the request, so the sync methods report CANCELED even though this
	        	// method returns SUCCESS.
	        	currentRequest.abort();
	        }
		}catch (SocketException e){
			return HTTPCLIENTERROR_CANCELED;
		}catch (InterruptedIOException e){
			return HTTPCLIENTERROR_TIMEOUT;
		}catch (Throwable e){
			return HTTPCLIENTERROR_IO;
		}finally{
			// The caller's stream is flushed and closed here on every outcome of the copy, so it
			// cannot be reused for another request.
			if (outstream != null){
				try{
					outstream.flush();
					outstream.close();
				}catch (IOException e){
					Log.e(tag, currentRequest.getMethod() + ": flush or close outstream failed!");
				}
			}
			
			try{
				if (!cancelFlag){
					//a canceled request has been aborted, so only close the stream otherwise
					iStream.close();
				}
			}catch(IOException e){
				Log.e(tag, currentRequest.getMethod() + ": close oriInstream failed!" + e.toString());	
			}
		}
		return HTTPCLIENTERROR_SUCCESS;
    }
	
    
    /**
     * 执行请求
     * 
     * @return 处理结果.
     */
	private int startSyncRequest(OutputStream outstream){
		// The proxy is chosen again for each request, so a switch between Wi-Fi and a WAP access
		// point takes effect on the next call; the result, null included, replaces the previous
		// choice.
		aClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, globalGetProxy());
		
		applyRequestHeaders();
		
		try{
        	response = aClient.execute(currentRequest);
        }catch(ConnectTimeoutException e){
        	return HTTPCLIENTERROR_TIMEOUT;
        }catch(SocketTimeoutException e){
        	return HTTPCLIENTERROR_TIMEOUT;
        }catch(InterruptedIOException e){
        	return HTTPCLIENTERROR_CANCELED;
		}catch (Throwable e){
        	return HTTPCLIENTERROR_UNKNOWN;
		}
        if (isResponseTransferEncoding()){
        	Log.w(tag, "response CHUNK mode!!!! url:" + urlStr);
        }
       
        return getResponseData(outstream);
	}

	public int syncGetData(OutputStream outstream){

		// Fails with WRONGSTATUS instead of blocking when this instance already has a request
		// running; every return after this point has to clear inprogress.
		if (!tryBeginRequest()){
			return HTTPCLIENTERROR_WRONGSTATUS;
		}
		
		reset();
		
		HttpRequestBase request = new HttpGet();

		try {
			request.setURI(new URI(urlStr));
		} catch (URISyntaxException e) {
			inprogress = false;
			return HTTPCLIENTERROR_BADURL;
		}
		
		currentRequest = request;
		ret = startSyncRequest(outstream);
        
        inprogress = false;
        
        // A cancel during the body copy aborts the request, and that overrides whatever code
        // startSyncRequest returned.
        if (currentRequest.isAborted()){
        	ret = HTTPCLIENTERROR_CANCELED;
        }
        
		return ret;
	}

	public int syncPostData(InputStream instream, OutputStream outstream){
		
		// Checked before the instance is claimed, so a null stream leaves inprogress untouched.
		if (instream == null){
			return HTTPCLIENTERROR_BADPARAM;
		}

		if (!tryBeginRequest()){
			return HTTPCLIENTERROR_WRONGSTATUS;
		}
		
		reset();
		
		HttpRequestBase request = new HttpPost();
		
		try {
			request.setURI(new URI(urlStr));
		} catch (URISyntaxException e) {
			inprogress = false;
			return HTTPCLIENTERROR_BADURL;
		}
		
		int contentLength;
		try {
			// available() is taken as the body length: a positive value is sent as a fixed length,
			// for example 512 gives Content-Length 512, while 0 or less sends the body chunked
			// with length -1.
			contentLength = instream.available();
		} catch (IOException e1) {
		    Log.e(tag, "Posting a InputStream call available got an exception!");
			inprogress = false;
			return HTTPCLIENTERROR_IO;
		}
		
		if (contentLength <= 0){
        	Log.w(tag, "Posting a InputStream with CHUNK mode!!!! url:" + urlStr);
		}
		
		InputStreamEntity ent = new InputStreamEntity(instream, contentLength > 0 ? contentLength : -1);
		ent.setChunked(contentLength > 0 ? false : true);
		
		((HttpPost)request).setEntity(ent);
		
		currentRequest = request;
		ret = startSyncRequest(outstream);
		
        inprogress = false;
        if (currentRequest.isAborted()){
        	ret = HTTPCLIENTERROR_CANCELED;
        }
		return ret;
	}
    
	public void cancel(){
		// Only sets a flag, which the running sync call notices between body chunks; it has no
		// effect when no request is in progress.
		if (inprogress && currentRequest != null){
			setCancelFlag(true);
		}
	}

	public int getResponseCode(){
		if (response == null){
			return -1;
		}
		return response.getStatusLine().getStatusCode();
	}
	
    public String getResponseHeaderValue(String headerName)
    {
        if (response == null)
        {
            return "";
        }
        Header header = response.getFirstHeader(headerName);
        if (header == null)
        {
            return "";
        }
        return header.getValue();
    }
	
	/**
	 * A later call with the same name replaces the value; names outside
	 * wellKnownHttpRequesterHeaderNameTable are dropped.
	 */
	public void setRequestHeader(String name, String value){
        int index;
        for (index = 0; index < wellKnownHttpRequesterHeaderNameTable.length; index += 1){
            if (name.equals(wellKnownHttpRequesterHeaderNameTable[index])){
            	break;
            }
        }
        if (index == wellKnownHttpRequesterHeaderNameTable.length){
        	Log.e(tag, "Set UNKNOWN request header: " + name + ":" + value);
        	return;
        }
        
        if (requestHeaderSet == null){
        	requestHeaderSet = new HashMap<String, String>();
        }
        requestHeaderSet.put(name, value);
	}
	
	private void applyRequestHeaders(){
		if (currentRequest == null){
			return;
		}
		//默认接受压缩数据并保持连接
		currentRequest.setHeader("Accept-Encoding", "gzip, deflate");
		currentRequest.setHeader("Connection", "keep-alive");
		
		for (Map.Entry<String, String> item : requestHeaderSet.entrySet()) {
			String k = item.getKey();
			String v = item.getValue();
			currentRequest.setHeader(k, v);
		}
	}
	public void setTimeOut(double i)
	{
        timeOut = i;
        // The connect timeout is fixed at 10 seconds; only the socket read timeout follows the
        // argument, for example 2.5 gives 2500 ms.
        HttpConnectionParams.setConnectionTimeout(aClient.getParams(), (int)secToMSec(10)); 
        HttpConnectionParams.setSoTimeout(aClient.getParams(), (int)secToMSec(timeOut));
	}
	
	public double getTimeOut()
	{
	    return timeOut;
	}
	/**
	 * synchronized makes the check and set one atomic step, so two threads cannot both start a
	 * request on one instance.
	 */
	private synchronized boolean tryBeginRequest(){
		if (inprogress){
			return false;
		}
		inprogress = true;
		return true;
	}
	
	private void setCancelFlag(boolean f){
		cancelLock.lock();
		cancelFlag = f;
		cancelLock.unlock();
	}
	
	private boolean isResponseTransferEncoding(){
		return !getResponseHeaderValue("Transfer-Encoding").equals("");
	}
	
	private boolean isResponseContentEncoding(){
		return !getResponseHeaderValue("Content-Encoding").equals("");
	}
	
	private long responseExpectLength(){
		long  expectLen;
		if (isResponseTransferEncoding() || isResponseContentEncoding()){
			// CHUNK mode
			//压缩前的长度，不可用
			expectLen = -1;
		}else{
			expectLen = Long.parseLong(getResponseHeaderValue("Content-Length"));
			if (expectLen <= 0){
				expectLen = -1;
			}
		}
		return expectLen;
	}
	
	private double secToMSec(double s){
		return 1000 * s;
	}
};
