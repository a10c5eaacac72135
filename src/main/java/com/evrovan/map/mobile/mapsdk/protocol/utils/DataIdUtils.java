package com.evrovan.map.mobile.mapsdk.protocol.utils;

/**
 * Escapes the values (data ids, names, labels, log fields) that go into request parameters, and
 * unescapes those that come back. All of them use UTF-8 URL escaping (URLEscape).
 */
public class DataIdUtils {

	public static String encode(String value) {
		return URLEscape.escape(value);
	}

	public static String decode(String value) {
		return URLEscape.unescape(value);
	}

	public static String encodeName(String name) {
		return URLEscape.escape(name);
	}

	public static String encodeValue(String value) {
		return URLEscape.escape(value);
	}

	public static String formatValue(String value) {
		return URLEscape.escape(value);
	}

	public static String toParamValue(String value) {
		return URLEscape.escape(value);
	}

	/**
	 * Escapes a comma-separated list of data ids as one form value.
	 */
	public static String joinDataIds(String dataIds) {
		return URLEscape.escape(dataIds);
	}

	/**
	 * A data id as the server returns it, escaped, back to its plain form.
	 */
	public static String normalizeDataId(String dataId) {
		return URLEscape.unescape(dataId);
	}
}
