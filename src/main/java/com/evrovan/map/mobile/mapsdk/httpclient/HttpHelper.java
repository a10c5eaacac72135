/*
 * Wraps the HttpClient class in blocking GET and POST helpers that return a response body as a
 * decoded string, a byte array or a stream, or return selected response header values. Every
 * request starts in getSgHttpClient, which builds a new client and clears the shared
 * responseHeaders map. Most successful GETs and the string-returning POSTs then refill that map
 * from the client. The byte and OutputStream transfers also keep the client's statistic unit for
 * getStatisticUnit. A Content-Type set through setContentType is sent with POST requests only. A
 * failed request becomes an HttpStatusException carrying the client error code, the status and the
 * URL, and a failed body read becomes a ParseException.
 */
package com.evrovan.map.mobile.mapsdk.httpclient;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.HttpStatusException;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery.ParseException;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;

public class HttpHelper {
    /**
     * Starts empty, so POSTs send no Content-Type of their own until setContentType is given a
     * value that NullUtils does not treat as null.
     */
    private String conteType = "";
    /**
     * Set only by httpPostBytes and httpGet(url, outputStream, delegate), and set before their
     * status check, so it also reflects failed transfers; other methods leave the previous value
     * in place.
     */
    private HttpStatisticUnit statUnit;
    
    /**
     * Holds the headers of the most recent request on this instance. getSgHttpClient resets it to
     * an empty map, so after a failed request it stays empty rather than keeping older values.
     */
    private HashMap<String, String> responseHeaders;
    
    public HttpStatisticUnit getStatisticUnit() {
        return statUnit;
    }
    
    /**
     * Returns an array whose slot 0 is the body and whose slots 1..n hold the values of the named
     * response headers, in the order given. For example, headers ("ETag", "Date") give a length-3
     * array, and no headers give a length-1 array holding only the body.
     */
    public String[] httpGet(final String url, final String... headers) throws HttpException, ParseException {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);
        final int httpErr = sgHttpClient.syncGetData(outputStream);
        final int status = sgHttpClient.getResponseCode();
        // A zero client error code alone is not enough; any status other than 200, including other
        // 2xx codes, is also rejected.
        if (httpErr != 0 || status != HttpURLConnection.HTTP_OK) {
            throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url);
        }
        
        // Header capture happens only after the status check, so a thrown HttpStatusException
        // leaves the empty map from getSgHttpClient.
        responseHeaders = sgHttpClient.getAllResponseHeaderValues();

        final String contentType = sgHttpClient.getResponseHeaderValue("Content-Type");
        
        final String[] allResult;
        
        if (headers != null && headers.length > 0) {
            final int length = headers.length;
            allResult = new String[1 + headers.length];
            
            for (int i = 0; i < length; i++) {
                allResult[i + 1] = sgHttpClient.getResponseHeaderValue(headers[i]);
            }
        } else {
            allResult = new String[1];
        }
        
        // Pulls the charset parameter out of Content-Type. For "text/html; charset=UTF-8",
        // splitting on ';' gives " charset=UTF-8", splitting that on '=' gives [" charset",
        // "UTF-8"], and charset becomes "UTF-8". The value is taken as written, without trimming,
        // and a later match replaces an earlier one.
        String charset = null;

        if (contentType != null) {
            final String[] splits = contentType.split(";");
            for (String split : splits) {
                if (split != null) {
                    final String[] tmp = split.split("=");
                    // A part with no '=', or with more than one, does not give exactly two pieces,
                    // so it is skipped.
                    if (tmp.length == 2) {
                        if (tmp[0] != null && tmp[0].indexOf("charset") >= 0) {
                            if (!NullUtils.isNull(tmp[1])) {
                                charset = tmp[1];
                            }
                        }
                    }
                }
            }
        }
        
        // The whole body was already buffered by syncGetData, so decoding reads from memory rather
        // than from the connection.
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        BufferedReader bufferedReader = null;
        
        if (charset != null) {
            // Any charset name the platform rejects falls back to the platform default decoder
            // instead of failing.
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
            } catch (UnsupportedEncodingException e) {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            }
        } else {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        }

        final StringBuffer stringBuffer = new StringBuffer();
        String inputLine = null;
        try {
            // readLine drops line terminators, so lines are joined with nothing between them; a
            // body of "a\nb" comes back as "ab".
            while ((inputLine = bufferedReader.readLine()) != null) {
                stringBuffer.append(inputLine);
            }
            bufferedReader.close();
            allResult[0] = stringBuffer.toString();
        } catch (final Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        
        return allResult;
    }
    
    /**
     * Same request, status check, charset detection and decoding as the header-returning variant,
     * but it returns only the body string.
     */
    public String httpGet(final String url) throws HttpException, ParseException {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);
        final int httpErr = sgHttpClient.syncGetData(outputStream);
        final int status = sgHttpClient.getResponseCode();
        if (httpErr != 0 || status != HttpURLConnection.HTTP_OK) {
            throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url);
        }
        
        responseHeaders = sgHttpClient.getAllResponseHeaderValues();

        final String contentType = sgHttpClient.getResponseHeaderValue("Content-Type");
        
        String charset = null;

        if (contentType != null) {
            final String[] splits = contentType.split(";");
            for (String split : splits) {
                if (split != null) {
                    final String[] tmp = split.split("=");
                    if (tmp.length == 2) {
                        if (tmp[0] != null && tmp[0].indexOf("charset") >= 0) {
                            if (!NullUtils.isNull(tmp[1])) {
                                charset = tmp[1];
                            }
                        }
                    }
                }
            }
        }
        
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        BufferedReader bufferedReader = null;
        
        if (charset != null) {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
            } catch (UnsupportedEncodingException e) {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            }
        } else {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        }

        final StringBuffer stringBuffer = new StringBuffer();
        String inputLine = null;
        try {
            while ((inputLine = bufferedReader.readLine()) != null) {
                stringBuffer.append(inputLine);
            }
            bufferedReader.close();
        } catch (final Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        final String htmlText = stringBuffer.toString();
        return htmlText;
    }
    
    /**
     * Adds caller-supplied request headers before sending. The body is decoded the same way as in
     * the other string GETs.
     */
    public String httpGet(final String url, final HashMap<String, String> headers) throws HttpException, ParseException {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        
        final HttpClient sgHttpClient = getSgHttpClient();

        if (headers != null && !headers.isEmpty()) {
            for (final Map.Entry<String, String> header : headers.entrySet()) {
                // Passes false as the first argument, while the POST helpers pass the caller's
                // overwrite flag for this call.
                sgHttpClient.setRequestHeader(false, header.getKey(), header.getValue());
            }
        }
        
        sgHttpClient.setURL(url);
        final int httpErr = sgHttpClient.syncGetData(outputStream);
        final int status = sgHttpClient.getResponseCode();
        if (httpErr != 0 || status != HttpURLConnection.HTTP_OK) {
            throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url);
        }
        
        responseHeaders = sgHttpClient.getAllResponseHeaderValues();

        final String contentType = sgHttpClient.getResponseHeaderValue("Content-Type");
        
        String charset = null;

        if (contentType != null) {
            final String[] splits = contentType.split(";");
            for (String split : splits) {
                if (split != null) {
                    final String[] tmp = split.split("=");
                    if (tmp.length == 2) {
                        if (tmp[0] != null && tmp[0].indexOf("charset") >= 0) {
                            if (!NullUtils.isNull(tmp[1])) {
                                charset = tmp[1];
                            }
                        }
                    }
                }
            }
        }
        
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        BufferedReader bufferedReader = null;
        
        if (charset != null) {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charset));
            } catch (UnsupportedEncodingException e) {
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            }
        } else {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        }

        final StringBuffer stringBuffer = new StringBuffer();
        String inputLine = null;
        try {
            while ((inputLine = bufferedReader.readLine()) != null) {
                stringBuffer.append(inputLine);
            }
            bufferedReader.close();
        } catch (final Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }

        final String htmlText = stringBuffer.toString();
        return htmlText;
    }
        
    /**
     * Sends a GET and returns a single response header value. The body is not collected, because
     * no output stream is given to syncGetData.
     */
    public String httpGetResponseHeader(final String url, final String headerName) 
    throws HttpStatusException {
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);

        int httpErr = sgHttpClient.syncGetData(null);
        if (httpErr != 0 || sgHttpClient.getResponseCode() != HttpURLConnection.HTTP_OK) {
            Throwable throwable = sgHttpClient.getThrowable();
            // When the client recorded a throwable, its message and cause go into the exception so
            // the underlying network error is not lost.
            if (throwable != null) {
                throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url, throwable.getMessage(), throwable.getCause());
            } else {
                throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url);
            }
            
        }
        
        return sgHttpClient.getResponseHeaderValue(headerName);
    }
    
    /**
     * Returns several response headers at once, read directly from the client. Unlike the
     * single-header variant, a failure here does not carry the client's throwable.
     */
    public Map<String, String> httpGetResponseHeader(final String url, final String... headerNames) 
    throws HttpStatusException {
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);

        int httpErr = sgHttpClient.syncGetData(null);
        if (httpErr != 0 || sgHttpClient.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url);
        }
        
        return sgHttpClient.getResponseHeaderValues(headerNames);
    }
    
    /**
     * POSTs either the given stream or the entity's content and returns the requested response
     * headers. The response body is discarded, because syncPostData gets a null output stream.
     */
    public Map<String, String> httpPostResponseHeader(final String url, final HttpEntity entity, final InputStream inputStream,
            boolean overwrite, Map<String, String> requestHeaders, String... responseHeaderNames) 
            throws HttpStatusException {
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);

        // The instance-wide content type is set first, so headers from requestHeaders are applied
        // after it and may change it, depending on overwrite.
        if (!NullUtils.isNull(conteType)) {
            sgHttpClient.setRequestHeader("Content-Type", conteType);
        }
        
        if (requestHeaders != null) {
            for (final Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                sgHttpClient.setRequestHeader(overwrite, entry.getKey(), entry.getValue());
            }
        }
        
        int httpErr = 0;
        try {
            // A non-null inputStream takes priority. Otherwise entity must be non-null, because
            // its content is read here.
            if (inputStream != null) {
                httpErr = sgHttpClient.syncPostData(inputStream, null);
            } else {
                httpErr = sgHttpClient.syncPostData(entity.getContent(), null);
            }
            
            // The request counts as successful only if the client error code is 0 and the status
            // is 200.
            if (httpErr == 0 && sgHttpClient.getResponseCode() == HttpURLConnection.HTTP_OK) {
            } else {
                throw new HttpStatusException(httpErr, sgHttpClient.getResponseCode(), url, entity);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new HttpStatusException(httpErr, sgHttpClient.getResponseCode(), url, entity);
        }
        
        // This variant does not update responseHeaders or statUnit.
        return sgHttpClient.getResponseHeaderValues(responseHeaderNames);
    }
    
    /**
     * Filters the stored response headers by name. It returns null only when no map is stored, and
     * names that are absent are left out of the result.
     */
    private Map<String, String> getHeaderByNames(final String... responseHeaderNames) {
        if (responseHeaders == null) {
            return null;
        }
        
        if (responseHeaderNames == null || responseHeaderNames.length == 0) {
            // With no names given, the stored map itself is returned rather than a copy, so
            // changes to it affect this instance's state.
            return responseHeaders;
        }
        
        final HashMap<String, String> result = new HashMap<String, String>();
        
        for (final String responseHeaderName : responseHeaderNames) {
            if (responseHeaders.containsKey(responseHeaderName)) {
                result.put(responseHeaderName, responseHeaders.get(responseHeaderName));
            }
        }
        
        return result;
    }

    /**
     * The whole body is buffered in memory first, through httpGetByteArray, and then wrapped in a
     * stream.
     */
    public InputStream httpGetInputStream(final String url) throws HttpException {
        final byte[] bytes = httpGetByteArray(url);
        
        return new ByteArrayInputStream(bytes);
    }
    
    /**
     * new String(bytes) decodes with the platform default charset; any charset named in the
     * response's Content-Type is ignored here.
     */
    public String httpPost(final String url, final HttpEntity entity) throws HttpException,
    ParseException {
        final byte[] bytes = httpPostBytes(url, entity);
        return new String(bytes);
    }
    
    /**
     * Chooses the body source. A non-null stream is posted as is; otherwise the entity's content
     * is used.
     */
    public String httpPost(final String url, final HttpEntity entity, final InputStream inputStream, 
            final Map<String, String> headers, final boolean overwrite, final String defaultCharset) throws HttpException, 
    ParseException, IllegalStateException, IOException {
        if (inputStream != null) {
            return postData(url, entity, inputStream, headers, overwrite, defaultCharset);
        } else {
            return httpPost(url, entity, headers, overwrite, defaultCharset);
        }
    }
    
    public String httpPost(final String url, final HttpEntity entity, final Map<String, String> headers, 
            final boolean overwrite, final String defaultCharset) throws HttpException, 
    ParseException, IllegalStateException, IOException {
        
        // entity.getContent() is called here, so a null entity fails before any request is sent.
        return postData(url, entity, entity.getContent(), headers, overwrite, defaultCharset);
        
    }

    /**
     * Shared POST path for the string-returning overloads. It sends the body, checks for status
     * 200, captures the response headers and decodes the body using the response charset, then
     * defaultCharset, then the platform default.
     */
    private String postData(final String url, final HttpEntity entity, final InputStream inputStream, final Map<String, String> headers,
            final boolean overwrite, final String defaultCharset) throws HttpException, ParseException, UnsupportedEncodingException {
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);

        if (!NullUtils.isNull(conteType)) {
            sgHttpClient.setRequestHeader("Content-Type", conteType);
        }
        
        if (headers != null) {
            for (final Map.Entry<String, String> entry : headers.entrySet()) {
                sgHttpClient.setRequestHeader(overwrite, entry.getKey(), entry.getValue());
            }
        }
        
        
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // The response body is written into the buffer, while headers are read from the client
            // afterwards.
            final int httpErr = sgHttpClient.syncPostData(inputStream, outputStream);
            if (httpErr == 0 && sgHttpClient.getResponseCode() == HttpURLConnection.HTTP_OK) {
                responseHeaders = sgHttpClient.getAllResponseHeaderValues();
                
                final String contentType = sgHttpClient.getResponseHeaderValue("Content-Type");
                
                String charset = null;

                if (contentType != null) {
                    final String[] splits = contentType.split(";");
                    for (String split : splits) {
                        if (split != null) {
                            final String[] tmp = split.split("=");
                            if (tmp.length == 2) {
                                if (tmp[0] != null && tmp[0].indexOf("charset") >= 0) {
                                    if (!NullUtils.isNull(tmp[1])) {
                                        charset = tmp[1];
                                    }
                                }
                            }
                        }
                    }
                }
                
                final ByteArrayInputStream inputStream1 = new ByteArrayInputStream(outputStream.toByteArray());
                BufferedReader bufferedReader = null;
                
                if (charset != null) {
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream1, charset));
                    } catch (UnsupportedEncodingException e) {
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream1));
                    }
                } else if (!NullUtils.isNull(defaultCharset)) {
                    // Unlike the response charset, a defaultCharset that the platform rejects is
                    // not caught here. Its UnsupportedEncodingException reaches the IOException
                    // handler below and becomes a ParseException.
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream1, defaultCharset));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(inputStream1));
                }

                final StringBuffer stringBuffer = new StringBuffer();
                String inputLine = null;
                
                while ((inputLine = bufferedReader.readLine()) != null) {
                    stringBuffer.append(inputLine);
                }
                bufferedReader.close();
                final String htmlText = stringBuffer.toString();
                return htmlText;
            } else {
                throw new HttpStatusException(httpErr, sgHttpClient.getResponseCode(), url, entity);
            }
        } catch (HttpStatusException e) {
            // Rethrown unchanged so the catch-all below does not wrap a status failure in a
            // ParseException.
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Posts the entity with no progress delegate and no extra request headers.
     */
    public byte[] httpPostBytes(final String url, final HttpEntity entity) throws HttpException, ParseException {
        return httpPostBytes(url, entity, null, null);
    }
    
    /**
     * Returns the raw response bytes. The optional delegate receives progress from the client, and
     * the extra headers are added after the instance content type.
     */
    public byte[] httpPostBytes(final String url, final HttpEntity entity, final HttpClientProgressDelegate delegate,
            final Map<String, String> headers) throws HttpException, ParseException {
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);

        if (!NullUtils.isNull(conteType)) {
            sgHttpClient.setRequestHeader("Content-Type", conteType);
        }
        
        if (headers != null) {
            for (final Map.Entry<String, String> entry : headers.entrySet()) {
                // Uses the two-argument setRequestHeader, so there is no overwrite flag here,
                // unlike postData.
                sgHttpClient.setRequestHeader(entry.getKey(), entry.getValue());
            }
        }
        
        if (delegate != null) {
            sgHttpClient.setProgressDelegate(delegate);
        }
        
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            int httpErr;
            httpErr = sgHttpClient.syncPostData(entity.getContent(), outputStream);
            
            // Captured before the status check, so statistics are available even when the call
            // then throws.
            statUnit = sgHttpClient.getStatisticUnit();
            
            if (httpErr == 0 && sgHttpClient.getResponseCode() == HttpURLConnection.HTTP_OK) {
            } else {
                throw new HttpStatusException(httpErr, sgHttpClient.getResponseCode(), url, entity);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
        
        
        // This path does not refresh responseHeaders, so they keep the empty map from
        // getSgHttpClient.
        return outputStream.toByteArray();
    }
    
    public byte[] httpGetByteArray(final String url) throws HttpException {
        return httpGetByteArray(url, null); 
    }
    
    /**
     * Buffers the entire body in memory; the delegate, if any, gets progress during the download.
     */
    public byte[] httpGetByteArray(final String url, HttpClientProgressDelegate delegate) throws HttpException {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        
        // The failure check and header capture happen inside this call, so a thrown exception
        // means no bytes are returned.
        httpGet(url, outputStream, delegate);
        
        return outputStream.toByteArray();
    }
    
    public void httpGet(final String url, final OutputStream outputStream) throws HttpException {
        httpGet(url, outputStream, null);
    }

    /**
     * Streams the body straight into the caller's stream, which this method does not close.
     */
    public void httpGet(final String url, final OutputStream outputStream, final HttpClientProgressDelegate delegate) throws HttpException {
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);
        
        if (delegate != null) {
            sgHttpClient.setProgressDelegate(delegate);
        }
        
        final int httpErr = sgHttpClient.syncGetData(outputStream);
        
        // Recorded before the status check, as in httpPostBytes.
        statUnit = sgHttpClient.getStatisticUnit();
        
        if (httpErr == 0 && sgHttpClient.getResponseCode() == HttpURLConnection.HTTP_OK) {
        } else {
            throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url);
        }
        
        // Headers are stored only once status 200 has been confirmed.
        responseHeaders = sgHttpClient.getAllResponseHeaderValues();
    }
    
    /**
     * Requests a byte range and returns the client's response stream instead of a buffered copy.
     * Because 206 is accepted alongside 200, a server that ignores Range and sends the whole body
     * is not treated as an error.
     */
    public InputStream httpGet(final String url, final long offset, final long size) 
            throws HttpException {
        final HttpClient sgHttpClient = getSgHttpClient();

        sgHttpClient.setURL(url);
        
        // The end position is inclusive, so offset 100 with size 50 gives "bytes=100-149". A size
        // of 0 gives an end below the start, for example "bytes=100-99".
        final String rangeStr = "bytes=" + offset + "-" + (offset + size - 1);
        sgHttpClient.setRequestHeader("Range", rangeStr);
        
        // A null output stream leaves the body unread here, so it can be taken from
        // getResponseOriStream below.
        final int httpErr = sgHttpClient.syncGetData(null);
        if (httpErr != 0 || (sgHttpClient.getResponseCode() != HttpURLConnection.HTTP_OK 
                && sgHttpClient.getResponseCode() != 206)) {
            final Throwable throwable = sgHttpClient.getThrowable();
            if (throwable != null) {
                throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url, throwable.getMessage(), throwable.getCause());
            }
            
            throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url);
        }
        
        responseHeaders = sgHttpClient.getAllResponseHeaderValues();
        
        // The stream comes from the client created for this call; the caller is responsible for
        // reading and closing it.
        return sgHttpClient.getResponseOriStream();
    }

    /**
     * Same as the ranged GET but without a Range header, and it still accepts a 206 status. It
     * returns the client's response stream unbuffered.
     */
    public InputStream httpGetInputStreamDownload(final String url) 
            throws HttpException {
        final HttpClient sgHttpClient = getSgHttpClient();
        sgHttpClient.setURL(url);
        
        final int httpErr = sgHttpClient.syncGetData(null);
        if (httpErr != 0 || (sgHttpClient.getResponseCode() != HttpURLConnection.HTTP_OK 
                && sgHttpClient.getResponseCode() != 206)) {
            Throwable throwable = sgHttpClient.getThrowable();
            if (throwable != null) {
                throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url, throwable.getMessage(), throwable.getCause());
            }
            
            throw new HttpStatusException(true, httpErr, sgHttpClient.getResponseCode(), url);
        }
        
        responseHeaders = sgHttpClient.getAllResponseHeaderValues();
        
        return sgHttpClient.getResponseOriStream();
    }
    

    /**
     * The value is applied to later POSTs only. GET requests never send it.
     */
    public void setContentType(final String conteType) {
        this.conteType = conteType;
    }

    /**
     * Called at the start of every request. Because it replaces responseHeaders with a new empty
     * map, requests made at the same time on one instance would overwrite each other's stored
     * headers.
     */
    protected HttpClient getSgHttpClient() {
        final HttpClient client = new HttpClient();
        responseHeaders = new HashMap<String, String>();
        return client;
    }

}
