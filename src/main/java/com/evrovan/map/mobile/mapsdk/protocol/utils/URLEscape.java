package com.evrovan.map.mobile.mapsdk.protocol.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL escaping in UTF-8. A null value escapes to "". escapeTwice is for values that the server
 * unescapes once more after the query string has been decoded.
 */
public class URLEscape {

	private static final String CHARSET = "UTF-8";

	public static String escape(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, CHARSET);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public static String escapeTwice(String value) {
		return escape(escape(value));
	}

	/**
	 * Returns the value as it is when it is not validly escaped.
	 */
	public static String unescape(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLDecoder.decode(value, CHARSET);
		} catch (Exception e) {
			return value;
		}
	}
}
