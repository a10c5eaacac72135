/*
 * Holds the JavaScript method name and the javascript: URL prefix.
 */
package com.evrovan.map.android.sogounav.webclient;

public class JsMethodKey {
	public static String jsMethodName = "androidCalWebView";
	public static String jsHeadStr = "javascript:";
}
