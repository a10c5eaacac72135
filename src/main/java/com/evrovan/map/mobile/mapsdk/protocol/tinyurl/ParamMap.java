/*
 * Stores the key/value pairs that TinyUrlParser extracts from a tiny URL, and reads them back
 * leniently as ints, strings or raw objects.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tinyurl;

import java.util.HashMap;
import java.util.Map;

class ParamMap {
	private Map<String, Object> values = new HashMap<String, Object>();

	/**
	 * A Number is truncated through intValue, so 3.7 gives 3. Anything else is parsed from its
	 * text, and a missing or unparsable value gives defautValue.
	 */
	int getInt(String key, int defautValue) {
		Object obj = values.get(key);
		if (obj == null) {
			return defautValue;
		}
		if (obj instanceof Number) {
			return ((Number) obj).intValue();
		}
		try {
			return Integer.parseInt(obj instanceof String ? (String) obj : obj.toString());
		} catch (NumberFormatException e) {
			return defautValue;
		}
	}

	String getString(String key) {
		Object obj = values.get(key);
		return obj == null ? null : (obj instanceof String ? (String) obj : obj.toString());
	}

	Object getObject(String key) {
		return values.get(key);
	}

	void put(String key, Object value) {
		// Null keys and null values are dropped, so a parser that returns null leaves no entry for
		// its key.
		if (key == null || value == null) {
			return;
		}
		values.put(key, value);
	}

	int getTravelMode() {
		String travelMode = getString("m");
		// A "m" value of "bus" maps to 1 and "nav" maps to 2; any other value, or no value at all,
		// gives 3.
		int ret = 3;
		if ("bus".equals(travelMode)) {
			ret = 1;
		}
		else if ("nav".equals(travelMode)) {
			ret = 2;
		}
		return ret;
	}
}
