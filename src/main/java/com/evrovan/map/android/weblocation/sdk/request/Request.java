package com.evrovan.map.android.weblocation.sdk.request;

/**
 * The request line and the headers of one HTTP request to the location server, as Parse reads
 * them. A part that was not read is "".
 */
public class Request {
    private String method = "";
    private String requestURI = "";
    private String host = "";
    private String accept = "";
    private String referer = "";

    public String getMethod() {
        return method;
    }

    void setMethod(String method) {
        this.method = method;
    }

    public String getRequestURI() {
        return requestURI;
    }

    void setRequestURI(String requestURI) {
        this.requestURI = requestURI;
    }

    public String getHost() {
        return host;
    }

    void setHost(String host) {
        this.host = host;
    }

    public String getAccept() {
        return accept;
    }

    void setAccept(String accept) {
        this.accept = accept;
    }

    public String getReferer() {
        return referer;
    }

    void setReferer(String referer) {
        this.referer = referer;
    }
}
