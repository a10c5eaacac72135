package com.evrovan.udp.httprequest.params;

import java.util.HashMap;

/** The headers of one request, by name. */
public class HttpRequestHeaderParams {
    private HashMap<String, String> mParams = new HashMap<String, String>();

    public void addHeaderParams(String key, String value) {
        mParams.put(key, value);
    }

    public HashMap<String, String> getmParams() {
        return mParams;
    }

    public void setmParams(HashMap<String, String> params) {
        mParams = params == null ? new HashMap<String, String>() : params;
    }
}
