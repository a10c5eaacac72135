/*
 * Sends an HTTP entity to a URL and returns an HttpResult.
 */
package com.evrovan.map.loc;

import org.apache.http.HttpEntity;

public interface HttpSender {
	HttpResult send(String url, HttpEntity entity);
}
