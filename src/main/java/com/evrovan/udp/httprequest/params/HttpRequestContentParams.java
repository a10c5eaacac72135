package com.evrovan.udp.httprequest.params;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The content of one request: text fields, which go into the URL's query or a form body, and
 * files, which make the body multipart.
 */
public class HttpRequestContentParams {
    private Map<String, String> mTextParams = new LinkedHashMap<String, String>();
    private final Map<String, File> mFileParams = new LinkedHashMap<String, File>();

    public void setMap(Map<String, String> params) {
        mTextParams = params == null ? new LinkedHashMap<String, String>() : params;
    }

    public Map<String, String> getMap() {
        return mTextParams;
    }

    public void addTextParams(String key, String value) {
        mTextParams.put(key, value);
    }

    public void addFileParams(String key, File value) {
        mFileParams.put(key, value);
    }

    public boolean hasFile() {
        return !mFileParams.isEmpty();
    }

    /** The url with the text fields appended as its query, UTF-8 encoded. */
    public String packTextParams(String url) {
        if (mTextParams.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : mTextParams.entrySet()) {
            sb.append(sep).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    public MultipartEntity getMultipartEntity() {
        return new MultipartEntity(mTextParams, mFileParams);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
