package com.evrovan.map.android.weblocation.sdk.response;

/**
 * An answer of the location server to a web page: JSON handed to the page's callback (JSONP),
 * or the bare JSON when the page asks for text.
 */
public abstract class AbstractBaseResponse {

    /** The path of the request, set by each response's getRequestName. */
    protected static String request_name;
    /** The callback called when the page names none. */
    protected String default_callback;
    protected String mCallback;
    protected String referUrl;
    private boolean mRetTxt;

    public abstract String getResponse();

    public void setRetTxt(boolean retTxt) {
        mRetTxt = retTxt;
    }

    /** "callback(json)", or the json alone when text was asked for. */
    protected String makeCallback(String callback, String json) {
        return mRetTxt ? json : callback + "(" + json + ")";
    }
}
