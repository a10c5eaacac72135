/*
 * Performs blocking HTTP GET and POST requests through one HttpClient held in the field client;
 * every method configures and reuses that same object. A text GET buffers the whole body in
 * memory, checks that the transfer returned 0 and the status is 200, and then decodes the body
 * with the charset named in the Content-Type header. The POST path sets the Content-Type header
 * from setContentType before sending. Failures surface as HttpStatusException or ParseException;
 * sneakyThrow lets these checked exceptions leave methods that do not declare them.
 */
package com.evrovan.map.android.weblocation.sdk.http;

import com.evrovan.map.android.weblocation.sdk.httpclient.HttpClient;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpClientProgressDelegate;
import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpStatus;

public class NetClient {
    /**
     * An empty value means httpPostBytes sends no Content-Type header.
     */
    private String conteType = "";
    HttpClient client = new HttpClient();

    public String httpGet(String curl) throws ParseException, HttpException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // This local shadows the field, but getHttpClient returns that same shared object.
        HttpClient client = getHttpClient();
        client.setURL(curl);
        int ret = client.syncGetData(bos);
        int statusCode = client.getResponseCode();

        // Both checks must pass: a nonzero transfer result or a status other than 200 throws with
        // isGet true.
        if (ret != 0 || statusCode != HttpStatus.SC_OK) {
            throw new HttpStatusException(true, ret, client.getResponseCode(), curl);
        }

        String content = null;
        String contentEncoding = client.getResponseHeaderValue("Content-Type");

        String charsetgbk = null;
        if (contentEncoding != null) {
            // For "text/html; charset=UTF-8" the parts are "text/html" and " charset=UTF-8"; the
            // second splits into " charset" and "UTF-8", so charsetgbk becomes "UTF-8".
            String[] s = contentEncoding.split(";");
            for (String object : s) {
                if (object != null) {
                    // Parts without exactly one "=" are skipped, and if several parts match, the
                    // last one wins.
                    String[] tmp = object.split("=");
                    if (tmp.length == 2 && tmp[0] != null) {
                        if (tmp[0].indexOf("charset") >= 0) {
                            if (!NullUtils.isNull(tmp[1])) {
                                charsetgbk = tmp[1];
                            }

                        }
                    }
                }
            }
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bos.toByteArray());

        BufferedReader reader;
        if (charsetgbk != null) {
            try {
                reader = new BufferedReader(new InputStreamReader(bais, charsetgbk));

            } catch (UnsupportedEncodingException e) {
                // An unknown charset name falls back to the platform default.
                reader = new BufferedReader(new InputStreamReader(bais));
            }
        } else {
            reader = new BufferedReader(new InputStreamReader(bais));
        }
        StringBuffer strb = new StringBuffer();

        try {
            String line;
            // readLine drops line terminators and lines are joined with nothing between them, so
            // "a\nb" becomes "ab".
            while ((line = reader.readLine()) != null) {
                strb.append(line);
            }
            reader.close();
            content = strb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure becomes a checked ParseException carrying the original message.
            throw new ParseException(e.getMessage());

        }
        return content;
    }

    public InputStream httpGetInputStream(String curl) {
        // The body is fully downloaded before the stream is returned; failures propagate
        // undeclared from httpGet.
        byte[] bytes = httpGetByteArray(curl);
        InputStream ins = new ByteArrayInputStream(bytes);
        return ins;
    }

    /**
     * Http Post请求
     */
    public String httpPost(String curl, HttpEntity params) {
        String content = null;
        byte[] bytes = httpPostBytes(curl, params);

        String charset = null;
        // The header is read from the shared client after the POST has finished.
        String contentType = getHttpClient().getResponseHeaderValue("Content-Type");
        if (contentType != null) {
            for (String object : contentType.split(";")) {
                String[] tmp = object.split("=");
                // The same charset parsing as httpGet, but the value is trimmed, so "charset= gbk"
                // yields "gbk".
                if (tmp.length == 2 && tmp[0].indexOf("charset") >= 0 && !NullUtils.isNull(tmp[1])) {
                    charset = tmp[1].trim();
                }
            }
        }
        try {
            content = charset != null ? new String(bytes, charset) : new String(bytes);
        } catch (UnsupportedEncodingException e) {
            content = new String(bytes);
        }

        return content;
    }

    public byte[] httpPostBytes(String curl, HttpEntity params) {
        return httpPostBytes(curl, params, null);
    }

    public byte[] httpPostBytes(String curl, HttpEntity params, HttpClientProgressDelegate progress) {
        HttpClient client = getHttpClient();
        client.setURL(curl);
        // The header is set only when NullUtils.isNull rejects the stored type.
        if(!NullUtils.isNull(conteType)){
            client.setRequestHeader("Content-Type", conteType);
        }

        if(progress != null){
            client.setProgressDelegate(progress);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // params must be non-null, because its content stream is read here.
            int ret = client.syncPostData(params.getContent(), bos);
            if (ret != 0 || client.getResponseCode() != HttpStatus.SC_OK) {
                // This throw happens inside the try, so the catch below turns it into a
                // ParseException; callers of a POST never see HttpStatusException.
                throw new HttpStatusException(ret, client.getResponseCode(), curl, params);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // sneakyThrow throws before returning; the throw keyword only satisfies the compiler.
            throw sneakyThrow(new ParseException(e.getMessage()));

        }
        return bos.toByteArray();
    }

    public byte[] httpGetByteArray(String curl) {
        return httpGetByteArray(curl,null);
    }

    public byte[] httpGetByteArray(String curl,HttpClientProgressDelegate progress) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Fills bos and throws HttpStatusException, undeclared, on a failed transfer or a non-200
        // status.
        httpGet(curl, bos, progress);

        return bos.toByteArray();
    }

    public void httpGet(String curl, OutputStream outputStream) {
        httpGet(curl, outputStream, null);
    }

    public void httpGet(String curl, OutputStream outputStream, HttpClientProgressDelegate progress) {

        HttpClient client = getHttpClient();
        client.setURL(curl);
        if (progress != null) {
            client.setProgressDelegate(progress);
        }
        // The response body is written straight into the caller's stream, so partial data may
        // already be there when the status check throws.
        int ret = client.syncGetData(outputStream);
        int statusCode = client.getResponseCode();

        if (ret != 0 || statusCode != HttpStatus.SC_OK) {
            throw sneakyThrow(new HttpStatusException(true, ret, client.getResponseCode(), curl));
        }
    }

    /**
     * 设置发送数据的格式
     */
    public void setContentType(String type){
    	conteType = type;
    }

    private HttpClient getHttpClient() {
        return client;
    }

    // 抛出受检异常而不在方法上声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so any Throwable is rethrown unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

    public static class ParseException extends Exception {
        private static final long serialVersionUID = 1L;
        /**
         * 错误描述
         */
        private String mMsg = "";

        public ParseException(String msg) {
            // A null message is stored as "", so getError never returns null.
            if (msg == null) {
                mMsg = "";
            } else {
                mMsg = msg;
            }
        }

        public String getError() {
            return mMsg;
        }
    }

    public static class HttpStatusException extends HttpException {

        private static final long serialVersionUID = 1L;
        private boolean mGet;
        private int mStatusCode;
        private String mUrl;
        private HttpEntity mPostEntity;
        private int mRet;

        public HttpStatusException(boolean get, int ret, int statusCode, String url) {
            mGet = get;
            mRet = ret;
            mStatusCode = statusCode;
            mUrl = url;
        }

        /**
         * Package-private and used only for POST failures, so isGet is false and the request
         * entity is kept.
         */
        HttpStatusException(int ret, int statusCode, String url, HttpEntity entity) {
            mGet = false;
            mRet = ret;
            mStatusCode = statusCode;
            mUrl = url;
            mPostEntity = entity;
        }

        public boolean isGet() {
            return mGet;
        }

        public int getStatusCode() {
            return mStatusCode;
        }

        public String getUrl() {
            return mUrl;
        }

        public int getRet() {
            return mRet;
        }

        public HttpEntity getEntity() {
            return mPostEntity;
        }
    }


}
