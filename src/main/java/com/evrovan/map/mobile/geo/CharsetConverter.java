package com.evrovan.map.mobile.geo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Converts text between its escaped form in URLs and JSON and plain text.
 */
public class CharsetConverter {

	private static final String UTF8 = "UTF-8";

	/**
	 * Unescapes an escaped UTF-8 string (URLs and titles from web pages and the server). A value
	 * that is not validly escaped is returned as it is.
	 */
	public static String convert(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLDecoder.decode(value, UTF8);
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * Makes a URL safe to load: spaces and non-ASCII characters are escaped as UTF-8; everything
	 * else, escapes included, stays as it is.
	 */
	public static String convertUrl(String url) {
		if (url == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(url.length());
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > 0x7F || c == ' ') {
				int end = i + 1;
				if (Character.isHighSurrogate(c) && end < url.length()) {
					end++;
				}
				sb.append(encode(url.substring(i, end)).replace("+", "%20"));
				i = end - 1;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String encode(String value) {
		return encode(value, UTF8);
	}

	public static String encode(String value, String charset) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, charset);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Repairs UTF-8 text that was read as ISO-8859-1. Text with characters outside that range was
	 * not misread and is returned as it is.
	 */
	public static String fixMojibake(String value) {
		if (value == null) {
			return null;
		}
		for (int i = 0; i < value.length(); i++) {
			if (value.charAt(i) > 0xFF) {
				return value;
			}
		}
		try {
			return new String(value.getBytes("ISO-8859-1"), UTF8);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
