/*
 * Null and emptiness test used across the protocol code for strings, AbstractBaseObject instances
 * and lists.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.List;

public class EmptyUtils {
	public static boolean isEmpty(Object value) {
		if (value == null) { return true; }
		if (value instanceof String) {
			String s = (String) value;
			// A string that trims to "null" counts as empty, so " null " is empty while "nil" is
			// not.
			if (s.trim().equals("null")) { return true; }
			return s.trim().length() == 0 ? true : false;
		}
		if (value instanceof AbstractBaseObject) {
			AbstractBaseObject obj = (AbstractBaseObject) value;
			return obj.isNull();
		}
		if (value instanceof List) {
			List<Object> l = (List) value;
			return l.size() > 0 ? false : true;
		}
		// Any other non-null type, such as a map or an array, is never empty.
		return false;
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}
}
