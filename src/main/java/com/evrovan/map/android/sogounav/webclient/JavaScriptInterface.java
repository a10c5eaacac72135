/*
 * Declares two callbacks that each take one string message.
 */
package com.evrovan.map.android.sogounav.webclient;

public interface JavaScriptInterface {
	public void  androidCalWebview(String msg);
	public void  webViewCalAndroid(String msg);
}
