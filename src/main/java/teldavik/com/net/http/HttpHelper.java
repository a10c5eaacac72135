/*
 * Fetches a URL and returns the response body as an InputStream, along one of two paths chosen at
 * construction. With isGet true, the HttpGet or HttpRequestBase constructors, download runs the
 * request on a new TeldaVikHttpClient with connect and socket timeouts. Otherwise it opens an
 * HttpURLConnection to the stored url string. Timeouts are given in seconds, 15 by default, and
 * kept in milliseconds. Failures are logged rather than thrown, and ret then stays null before
 * passing through LogImpl.logStream.
 */
package teldavik.com.net.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import teldavik.com.util.LogImpl;

public class HttpHelper {

    private static final int DEFAULT_TIMEOUT_SECONDS = 15;
    private static final int MILLIS_PER_SECOND = 1000;

    private HttpRequestBase request;

    private String url;

    /**
     * Picks the path in download. Only request is set when it is true, and only url when it is
     * false.
     */
    private boolean isGet;

    private int timeoutMillis;

    public HttpHelper(String url) {
        this(url, DEFAULT_TIMEOUT_SECONDS);
    }

    public HttpHelper(String url, int timeoutSeconds) {
        this(url, false, timeoutSeconds);
    }

    public HttpHelper(String url, boolean get, int timeoutSeconds) {
        this.isGet = get;
        // For example, 15 seconds becomes 15000 ms, used for both the connect and the read
        // timeout.
        timeoutMillis = timeoutSeconds * MILLIS_PER_SECOND;
        if(get){
            request = new HttpGet(url);
        }else{
            this.url = url;
        }
    }

    /**
     * Request-based constructors always take the client path, whatever HTTP method the request
     * uses.
     */
    public HttpHelper(HttpRequestBase request) {
        this.request = request;
        this.isGet = true;
        timeoutMillis = DEFAULT_TIMEOUT_SECONDS * MILLIS_PER_SECOND;
    }

    public HttpHelper(HttpRequestBase request, int timeoutSeconds) {
        this.request = request;
        this.isGet = true;
        timeoutMillis = timeoutSeconds * MILLIS_PER_SECOND;
    }

    /**
     * A fresh client per call. Its createHttpParams override supplies the protocol defaults, and
     * both timeouts are then set on those params.
     */
    private HttpClient createHttpClient() {
        TeldaVikHttpClient client = new TeldaVikHttpClient();
        final HttpParams params = client.getParams();
        HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
        HttpConnectionParams.setSoTimeout(params, timeoutMillis);
        return client;
    }

    public InputStream download() {
        LogImpl.d(this, "download " + Thread.currentThread().getName());
        InputStream ret = null;
        if(isGet){
            LogImpl.d(request.getURI().toString());
            HttpClient httpClient = createHttpClient();
            try {
                LogImpl.d("start excute");
                final HttpResponse response = httpClient.execute(request);
                LogImpl.d("start excute end ");
                final int code = response.getStatusLine().getStatusCode();
                String ErrorInfo = null;
                // Only status 200 yields a stream. Any other code shuts the connection manager
                // down and leaves ret null.
                if (code == 200) {
                    final long len = response.getEntity().getContentLength();
                    // getContentLength returns -1 when the length is unknown, so chunked bodies
                    // pass; only a declared length of zero is rejected.
                    if (len != 0) {
                        LogImpl.d("http get success ,");
                        // The client is not shut down here because the returned stream still reads
                        // from its connection.
                        ret = response.getEntity().getContent();
                        LogImpl.d("http get success ,  response.getEntity().getContent()");
                    } else {
                        ErrorInfo = "http get success , but xml length : 0";
                    }
                } else {
                    ErrorInfo = "http get fail , return code:" + code;
                    httpClient.getConnectionManager().shutdown();
                }
                if (ErrorInfo != null) {
                    LogImpl.d(ErrorInfo);
                }
            } catch (ClientProtocolException exp) {
                LogImpl.e("error downloading [ClientProtocolException]" + exp);
            } catch (IOException exp) {
                LogImpl.e("error downloading [IOException]" + exp);
            } catch (IllegalStateException exp) {
                LogImpl.e("error downloading [IllegalStateException]" + exp);
            }
            LogImpl.d("Httpd download : Download completed");
        }else{
            try {
                LogImpl.d("start open strUrl="+url);
                URL httpUrl = new URL(url);
                LogImpl.d("start open");
                // The cast expects an http or https URL; another scheme throws ClassCastException,
                // which the catch below logs.
                HttpURLConnection conn = (HttpURLConnection)httpUrl.openConnection();
                conn.setConnectTimeout(timeoutMillis);
                conn.setReadTimeout(timeoutMillis);
                LogImpl.d("open end");
                // getInputStream connects here and throws IOException for error statuses such as
                // 404, leaving ret null.
                ret = conn.getInputStream();
                LogImpl.d("get input stream");
            }catch (Exception e){
                LogImpl.d("catch e="+e.toString());
            }
        }

        return LogImpl.logStream(ret);
    }



    /**
     * DefaultHttpClient calls createHttpParams to build its default params. Each instance
     * therefore starts with HTTP/1.1, UTF-8 content, expect-continue and this user agent.
     */
    public static final class TeldaVikHttpClient extends DefaultHttpClient {

        protected HttpParams createHttpParams() {
            final HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            // Expect: 100-continue only affects requests that carry a body.
            HttpProtocolParams.setUseExpectContinue(params, true);

            HttpProtocolParams.setUserAgent(params,
                    "TeldaVik-HttpClient/version1.0 (Android1.5)");
            return params;
        }

    }
}
