package com.evrovan.map.loc;

/**
 * What an HttpSender got back: the HTTP status and the body text.
 */
public interface HttpResult {

    int getStatusCode();

    String getContent();
}
