package com.evrovan.map.mobile.locate;

/**
 * An HTTP answer of a location request: status code and body text.
 */
public interface IHttpResponse {

    int getResponseCode();

    String getResponseText();
}
