/*
 * Runs one blocking HTTP GET or POST at a time over a pooled Apache DefaultHttpClient and reports
 * the outcome as one of the integer codes below. Call setURL first, because it clears the header
 * set; then add allowed headers with setRequestHeader, and then call syncGetData or syncPostData.
 * Each sync call builds currentRequest and hands it to startSyncRequest. That method picks a proxy
 * from the static Context's network state, applies the headers and executes the request.
 * getResponseData then copies the gzip- or deflate-decoded body into the caller's OutputStream.
 * cancel, called from another thread, only sets a volatile flag that the read loop checks, and
 * that loop then aborts the request.
 */
package com.evrovan.map.android.weblocation.sdk.httpclient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.evrovan.map.mobile.mapsdk.httpclient.HttpClientProgressDelegate;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpStatisticUnit;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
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
import org.apache.http.protocol.HTTP;

/*
 *目的:提供一个简洁的，好用的类，用于处理http网络访问，为location sdk所用
 */
public class HttpClient {
//控制返回值类型
	public static final int HTTPCLIENTERROR_SUCCESS	= 0;
	/**
	 * Result codes start here. Codes from UNKNOWN onward are offsets of it, so COMPRESS is 11 and
	 * IO is 15.
	 */
	public static final int HTTPCLIENTERROR_CONNECTIONFAIL	= 1;
	public static final int HTTPCLIENTERROR_TIMEOUT	= 2;
	public static final int HTTPCLIENTERROR_CANCELED	= 4;
	public static final int HTTPCLIENTERROR_BADURL	= 5;
	public static final int HTTPCLIENTERROR_UNKNOWN = 10;
	public static final int HTTPCLIENTERROR_COMPRESS = HTTPCLIENTERROR_UNKNOWN + 1;
	public static final int HTTPCLIENTERROR_WRONGSTATUS = HTTPCLIENTERROR_UNKNOWN + 2;
	public static final int HTTPCLIENTERROR_RESOUCE = HTTPCLIENTERROR_UNKNOWN + 3;
	public static final int HTTPCLIENTERROR_BADPARAM = HTTPCLIENTERROR_UNKNOWN + 4;
    public static final int HTTPCLIENTERROR_IO = HTTPCLIENTERROR_UNKNOWN + 5;

	private static final String tag = "WEBLOC.APP.HTTPCLIENT";
    /**
     * Default socket read timeout in seconds, applied by Init through setTimeOut.
     */
    private static final int HTTPCLIENTTIMEOUT_DEFAULT = 30;
    /**
     * Size of the buffer for each read in getResponseData.
     */
    private static final int HTTPCLIENTBUFFERSIZE = 32768; //32KB
	/**
	 * Obtained from HttpClientUtils, so it shares that class's static connection pool with every
	 * other instance.
	 */
	private DefaultHttpClient httpClient;

	/**
	 * Headers to send with the next request. setURL clears them, so set them after the URL.
	 */
	private HashMap<String, String> requestHeaderSet;
	private String urlStr;

    /**
     * Optional. After execute it gets the expected total length, then a byte count for each chunk
     * written.
     */
    private HttpClientProgressDelegate progress_delegate = null;
    /**
     * Holds the last value given to setTimeOut; only getTimeOut reads it back.
     */
    private double timeOut = 30; //the same: HTTPCLIENTTIMEOUT_DEFAULT;
	/**
	 * Result of the last sync call; statStart resets it to SUCCESS.
	 */
	private int ret = HTTPCLIENTERROR_SUCCESS;

	private long startMS = System.currentTimeMillis();

	/**
	 * Collects the URL, an estimated byte count and the elapsed milliseconds from statStart and
	 * statDone.
	 */
	private HttpStatisticUnit statUnit = new HttpStatisticUnit();

	/**
	 * Request in flight; cancel checks it, and getResponseData aborts it and uses it for log
	 * lines.
	 */
	private HttpRequestBase currentRequest = null; //for abort.
	/**
	 * Response from the last execute. It is null before any call or when execute threw, and the
	 * getters then return -1 or "".
	 */
	private HttpResponse response = null;
	/**
	 * Set at the start of a sync call and cleared on each return after that, so a nested call gets
	 * WRONGSTATUS.
	 */
	private boolean inprogress = false;

	/**
	 * Volatile so that a cancel made on another thread is seen by the read loop without taking the
	 * lock.
	 */
	private volatile boolean cancelFlag = false;
	ReentrantLock cancelLock = new ReentrantLock();

	public HttpClient() {
		Init();
	}

	/**
	 * Both arguments are ignored; this behaves like the no-argument constructor.
	 */
	public HttpClient(String orgUrl, String flag) {
		Init();
	}

	public void destroy()
	{

	}

	public void changeModFunc(String url, String name) {
	}


	/**
	 * Allow-list for setRequestHeader; names must match exactly, including case.
	 */
	static String[] wellKnownHttpRequesterHeaderNameTable = {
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

		// Generic-header:
		"Cache-Control",
		"Pragma",

		// Request-Headers:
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

		"Origin",
	};


	/**
	 * Shared by all instances for proxy lookup; until it is set, globalGetProxy returns null and
	 * requests connect directly.
	 */
	public static void globalSetContext(Context context)
	{
		HttpClient.context = context;
	}

	/**
	 * Returns null (direct) when Wi-Fi is connected, when there is no active network or extra
	 * info, or on any throwable. Otherwise the active network's extra-info string is compared
	 * exactly against fixed names, and only the wap names map to a proxy on port 80.
	 */
	private static HttpHost globalGetProxy()
	{
		if(null == context)
		{
			Log.d(tag, "context is null, proxy set null!");
			return null;
		}


		try
		{

		      ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

	          NetworkInfo w_net_info = manager.getNetworkInfo(ConnectivityManager. TYPE_WIFI);
	          // Wi-Fi is checked first, so a connected Wi-Fi disables the proxy whatever the
	          // active network reports.
	          if ( w_net_info != null && w_net_info.isConnected() )
	          {
	        	  Log.d(tag, "wifi connected, proxy set null.");
	        	  return null;
	          }

	          //get active network info
	          NetworkInfo net_info = manager.getActiveNetworkInfo();
	          if(null == net_info)
	          {
	        	  Log.d(tag, "no active network info get, proxy set null.");
		          return null;
	          }

	          String net_name = net_info.getExtraInfo();
	          if(null == net_name)
	          {
		          return null;
	          }

	          Log.d(tag,	"global get proxy name: " + net_name);

	          if(net_name.equals("cmwap") || net_name.equals("3gwap") || net_name.equals("uniwap"))
	          {
	        	  return new HttpHost("10.0.0.172", 80);
	          }
	          else if(net_name.equals("ctwap"))
	          {
	        	  return new HttpHost("10.0.0.200", 80);
	          }
	          else if(net_name.equals("cmnet") || net_name.equals("3gnet") || net_name.equals("uninet") || net_name.equals("ctnet"))
	          {
	        	  return null;
	          }
	          else
	          {
	        	  return null;
	          }
		}
		catch (Throwable e)
		{
			Log.e(tag, "Info: something unexpected occured when getting network stat!");
			return null;
		}
	}

	/**
	 * httpClient must be assigned before setTimeOut, which writes into its params.
	 */
	private void Init()
	{
		httpClient = HttpClientUtils.getHttpClient();

		setTimeOut(HTTPCLIENTTIMEOUT_DEFAULT);

		requestHeaderSet = new HashMap<String, String>();
	}


	public void setURL(String url)
	{
		urlStr = url;
		if (null != requestHeaderSet)
			requestHeaderSet.clear();
	}

	/**
	 * Clears the cancel flag so that a cancel left over from the previous request cannot stop this
	 * one.
	 */
	private void reset()
	{
		response = null;
		currentRequest = null;
		setCancelFlag(false);
	}
	/**
	 * Wraps the raw body by the exact Content-Encoding value: "gzip" gives a GZIPInputStream,
	 * "deflate" an InflaterInputStream, anything else the raw stream. It returns null only when
	 * the GZIP constructor fails while reading the header.
	 */
	private InputStream readStreamFactory(InputStream i)
	{
		String codeType = getResponseHeaderValue(HTTP.CONTENT_ENCODING);
		Log.d(tag, "instream factory, content encoding: " + codeType);

		InputStream usrInstream;
		if(codeType.equals("gzip"))
		{
			try {
				Log.d(tag, "creating GZIP inputstream.");
				usrInstream = new GZIPInputStream(i);
	 		} catch (IOException e) {
				Log.d(tag, "error: create GZIP inputstream failed!");
				return null;
			}
		}
		else if(codeType.equals("deflate"))
		{
			usrInstream = new InflaterInputStream(i);
		}
		else
		{
			usrInstream = i;
		}
		return usrInstream;
	}

	/**
	 * Copies the decoded body into outS in 32 KB reads until read returns 0 or less or cancelFlag
	 * is set. A SocketException maps to CANCELED, an InterruptedIOException to TIMEOUT and any
	 * other throwable to IO. A cancel caught by the loop still returns SUCCESS here; the sync
	 * callers turn it into CANCELED through isAborted.
	 */
	private int getResponseData(OutputStream outS)
	{
		HttpEntity entity = response.getEntity();
		if(null == entity)
		{
			Log.e(tag, currentRequest.getMethod() +": get entity failed!");
			return HTTPCLIENTERROR_UNKNOWN;
		}

		InputStream instream;
		try {
			instream = entity.getContent();
		} catch (Exception e) {
			Log.e(tag, currentRequest.getMethod() +": original instream get failed!");
			return HTTPCLIENTERROR_UNKNOWN;
		}

		// On a null here the original stream is closed, since nothing else will close it.
		InputStream realInstream = readStreamFactory(instream);
		if(null == realInstream)
		{
			Log.e(tag, currentRequest.getMethod() +": create instream failed!");
			try {
				instream.close();
			} catch (IOException e) {
				Log.e(tag, currentRequest.getMethod() +": close oriInstream failed!" + e.toString());
			}
			return HTTPCLIENTERROR_UNKNOWN;
		}

		byte[] buf = new byte[HTTPCLIENTBUFFERSIZE];

		int recved = 0;
		try
		{
			long byteCount = 0;
			String byteTotalStr = getResponseHeaderValue(HTTP.CONTENT_LEN);

			byteCount = byteTotalStr.length();

			// The read comes before the flag check, so a chunk read after cancel is dropped and
			// not written.
			while ((recved = realInstream.read(buf)) > 0 && !cancelFlag) {
				Log.d(tag, currentRequest.getMethod() +" get byte: " + recved + " currentRequest:" + currentRequest.hashCode());
				if(null != outS)
				{
					outS.write(buf, 0, recved);
					if(null != progress_delegate)
					{
						// Progress is reported only when the length is known; chunked or
						// compressed responses give -1 and send no updates.
						if (-1 != responseExpectLength())
						{
							progress_delegate.updateDownloadBytes(recved);
						}
					}
				}
			}

			if(cancelFlag)
			{
				Log.d(tag, currentRequest.getMethod() +": getResponseData canceled1!");
				// Marks the request aborted, which is what makes syncGetData and syncPostData
				// return CANCELED.
				currentRequest.abort();
			}
		}
		catch(SocketException e)
		{
			Log.d(tag, currentRequest.getMethod() +": getResponseData canceled2!");
			// An abort from the cancel path closes the connection under a blocked read, so this
			// exception is reported as a cancel.
			return HTTPCLIENTERROR_CANCELED;
		}
		catch(InterruptedIOException e)
		{
			Log.d(tag, currentRequest.getMethod() +": getResponseData time out!");
			return HTTPCLIENTERROR_TIMEOUT;
		}
		catch (Throwable e)
		{
			Log.d(tag, currentRequest.getMethod() +": getResponseData got an throwable!" + e.toString());
			return HTTPCLIENTERROR_IO;
		}
		finally
		{
			// outS is closed on every path, success or failure, so the caller cannot write to it
			// afterwards.
			if(null != outS)
			{
				try
				{
					outS.flush();
					outS.close();
				}catch(IOException e2)
				{
					Log.e(tag, currentRequest.getMethod() +": flush or close outstream failed!");
				}
			}

			try
			{
				Log.d(tag, currentRequest.getMethod() +": " + currentRequest.hashCode()+" trying to close oriInstream.");
				// Skipped when cancelFlag is set; the request was aborted instead.
				if(!cancelFlag)
					realInstream.close();
			} catch (IOException e) {
				Log.e(tag, currentRequest.getMethod() +": close oriInstream failed!" + e.toString());
			}
		}
		Log.d(tag, "ended read response: " + currentRequest.hashCode());
		return HTTPCLIENTERROR_SUCCESS;
	}

	/**
	 * The proxy is recomputed for every request and written into the shared params; null means a
	 * direct connection. Both timeout exceptions subclass InterruptedIOException, so they must be
	 * caught first to map to TIMEOUT; any other InterruptedIOException maps to CANCELED.
	 */
	private int startSyncRequest(OutputStream outS)
	{
		HttpHost proxy = globalGetProxy();
		httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);

		// Needs currentRequest, so callers assign it before calling this method.
		applyRequestHeaders();

		Log.d(tag, "starting execute request: " + currentRequest.hashCode()+", url: " + urlStr);

		try
		{
			response = httpClient.execute(currentRequest);
		} catch(ConnectTimeoutException e)
		{
			Log.d(tag, currentRequest.getMethod() +": execute request connect timeout!");
			return HTTPCLIENTERROR_TIMEOUT;
		}catch (SocketTimeoutException e) {
			Log.d(tag, currentRequest.getMethod() +": execute request socket timeout!");
			return HTTPCLIENTERROR_TIMEOUT;
		}catch (InterruptedIOException e) {
			Log.d(tag, currentRequest.getMethod() +": execute request interrupted by abort!");
			return HTTPCLIENTERROR_CANCELED;
		} catch (Throwable e) {
			Log.d(tag, currentRequest.getMethod() +": execute request got an throwable!" + e.toString());
			return HTTPCLIENTERROR_UNKNOWN;
		}

        if (isResponseTransferEncoding()) {
            Log.w(tag, "response CHUNK mode!!!! url:" + urlStr);
        }
		if(null != progress_delegate)
		{
			// Receives -1 when the length is unknown.
			progress_delegate.expectTotalLength(responseExpectLength());
		}

		Log.d(tag, "starting read response: " + currentRequest.hashCode());
		return getResponseData(outS);
	}

	/**
	 * Starts the byte estimate at the URL length plus 140 for the rest of the request; for
	 * example, a 60-character URL gives 200.
	 */
	private void statStart()
	{
		startMS = System.currentTimeMillis();
		ret = HTTPCLIENTERROR_SUCCESS;

		statUnit.resetStatistic();
		statUnit.m_urlStr = urlStr;
		statUnit.m_nDataSize += urlStr.length();


		statUnit.m_nDataSize += 140;	//estimated size of the remaining request data
	}

	/**
	 * Adds 15 plus the reason phrase for the status line, and name plus value plus 4 for each
	 * header. For example, "Content-Type: text/html" adds 12+9+4=25. A non-empty Content-Length is
	 * then added as the body size.
	 */
	private void statDone()
	{
		statUnit.m_lUsedMs = System.currentTimeMillis() - startMS;

		if(null != response)
		{
			statUnit.m_nDataSize += 15;//status line
			statUnit.m_nDataSize += response.getStatusLine().getReasonPhrase().length();

			Header[] h_headers = response.getAllHeaders();
			for(Header h : h_headers)
			{
				statUnit.m_nDataSize += h.getName().length();
				statUnit.m_nDataSize += h.getValue().length();
				statUnit.m_nDataSize += 4;//ex char
			}

			String lenStr = getResponseHeaderValue(HTTP.CONTENT_LEN);
			if(lenStr.length() > 0)
			{
				statUnit.m_nDataSize += Integer.parseInt(lenStr); //body length
				Log.d(tag, "convert to int: " + Integer.parseInt(lenStr));
			}
			else
			{
				Log.w(tag, "got an response CHUNCK mode!!!! url:" + urlStr);
			}
		}
	}


	/**
	 * Returns WRONGSTATUS if a call is already running, and BADURL if urlStr does not parse as a
	 * URI. Otherwise it returns the code from startSyncRequest, replaced by CANCELED when the
	 * request was aborted.
	 */
	public int syncGetData(OutputStream io)
	{
		if(inprogress) { return HTTPCLIENTERROR_WRONGSTATUS; }
		inprogress = true;

		reset();

		HttpGet hg = new HttpGet();
        try
        {
            hg.setURI(new URI(urlStr));
        }
        catch (URISyntaxException e)
        {
            inprogress = false;
            return HTTPCLIENTERROR_BADURL;
        }
        currentRequest = hg;

		ret = startSyncRequest(io);

		inprogress = false;

		// Checked after inprogress is cleared, so a cancel that aborted the request overrides a
		// SUCCESS result.
		if(currentRequest.isAborted())
		{
			ret = HTTPCLIENTERROR_CANCELED;
		}

		return ret;
	}

	/**
	 * A null input is rejected before the state check. Otherwise the flow is the same as
	 * syncGetData, with inS sent as the body.
	 */
	public int syncPostData(InputStream inS, OutputStream outS)
	{
		if(inS == null) return HTTPCLIENTERROR_BADPARAM;
		if(inprogress) return HTTPCLIENTERROR_WRONGSTATUS;

		inprogress = true;

		reset();

		HttpPost hp = new HttpPost();
        try
        {
        	hp.setURI(new URI(urlStr));
        }
        catch (URISyntaxException e)
        {
            inprogress = false;
            return HTTPCLIENTERROR_BADURL;
        }

        int totalLen = 0;
        try {
           	// available() decides the framing. A value above 0 sends a fixed Content-Length; for
           	// example, 0 gives length -1 with chunked transfer.
           	totalLen = inS.available();
           	Log.d(tag, "post total length: " + totalLen);
            if(totalLen <= 0)
            {
                Log.w(tag, "Posting a InputStream with CHUNK mode!!!! url:" + urlStr);
            }
        }catch (IOException e)
        {
			Log.e(tag, "Posting a InputStream call available got an exception!");

			inprogress = false;
			return HTTPCLIENTERROR_IO;
        }

		InputStreamEntity dataS = new InputStreamEntity(inS, ((totalLen > 0) ? totalLen : -1));
		dataS.setChunked(((totalLen > 0) ? false : true));
		hp.setEntity(dataS);
        currentRequest = hp;

        ret = startSyncRequest(outS);

        inprogress = false;

		if(currentRequest.isAborted())
		{
			ret = HTTPCLIENTERROR_CANCELED;
		}

		return ret;
	}

	/**
	 * Has no effect when idle or before currentRequest is set. Because only the read loop checks
	 * the flag, a cancel during execute takes effect once body reading starts.
	 */
	public void cancel()
	{
		if(inprogress && (null != currentRequest))
		{
			setCancelFlag(true);
			Log.d(tag, "cancel on request: " + currentRequest.hashCode()+"done!");
		}
	}

	//all the getter:
	public int getResponseCode()
	{

		// Returns -1 when there is no response.
		if(null == response)
			return -1;
		else
			return response.getStatusLine().getStatusCode();
	}

	/**
	 * Returns "" when there is no response or no such header; callers test for that with
	 * equals("") or length().
	 */
	public String getResponseHeaderValue(String name)
	{
		if(null == response)
			return "";
		Header h = response.getFirstHeader(name);
		if(null == h)
			return "";
		else
			return h.getValue();
	}

	/**
	 * Names outside the allow-list are logged and dropped. A repeated name replaces the earlier
	 * value, and a null name throws from equals.
	 */
	public void setRequestHeader(String name, String value)
	{
		int i = 0;

		for(; i < wellKnownHttpRequesterHeaderNameTable.length; i++)
		{
			if(name.equals(wellKnownHttpRequesterHeaderNameTable[i]))
				break;
		}

		if(i == wellKnownHttpRequesterHeaderNameTable.length)
		{
			Log.e(tag, "Set UNKNOWN request header: " + name + ":" + value);
			return;
		}

		if (null == requestHeaderSet)
		{
			requestHeaderSet = new HashMap<String, String>();
		}

		requestHeaderSet.put(name, value);
	}

	/**
	 * The fixed Accept-Encoding and Connection headers go first. setHeader replaces them, so a
	 * caller's allowed header with the same name wins.
	 */
	private void applyRequestHeaders()
	{
		if(null == currentRequest)
			return;

		currentRequest.setHeader("Accept-Encoding", "gzip, deflate");
		currentRequest.setHeader("Connection", "keep-alive");
		Iterator<Map.Entry<String, String>> iter =  requestHeaderSet.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry<String, String> i = iter.next();
			String name = i.getKey();
			String value = i.getValue();
			currentRequest.setHeader(name, value);

			Log.d(tag, "applyed request header: " + name + " : " + value);

		}
	}

	/**
	 * The connect timeout is always 10 s; seconds only sets the socket read timeout. For example,
	 * 2.5 gives 2500 ms after the int cast.
	 */
	public void setTimeOut(double seconds)
	{
		timeOut = seconds;
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), (int)secToMSec(10.0));
	                                                                                                 HttpConnectionParams.setSoTimeout(httpClient.getParams(), (int)secToMSec(seconds));
	}

	public double getTimeOut()
	{
		return timeOut;
	}

	private void setCancelFlag(boolean v)
	{
		cancelLock.lock();
			cancelFlag = v;
		cancelLock.unlock();
	}

	private boolean isResponseTransferEncoding()
	{
		return !getResponseHeaderValue(HTTP.TRANSFER_ENCODING).equals("");
	}

	private boolean isResponseContentEncoding()
	{
		return !getResponseHeaderValue(HTTP.CONTENT_ENCODING).equals("");
	}

	/**
	 * Returns the Content-Length only when there is no Transfer-Encoding or Content-Encoding
	 * header and the value is positive; otherwise it returns -1. For example, "512" with no
	 * encoding gives 512, while the same value with gzip gives -1.
	 */
	private long responseExpectLength()
	{
		long expectLen = -1;
		if(!isResponseTransferEncoding() && !isResponseContentEncoding())
		{
			String lenStr = getResponseHeaderValue(HTTP.CONTENT_LEN);
			if(lenStr.length() == 0)
			{
				return -1;
			}
			expectLen = Long.parseLong(lenStr);
            if(expectLen > 0)
            {
            	return expectLen;
            }
            return -1;
		}
		return expectLen;
	}

	public void setProgressDelegate(HttpClientProgressDelegate delegate)
	{
		progress_delegate = delegate;
	}

	private static Context context;

	private double secToMSec(double s)
	{
		return s * 1000;
	}

};
