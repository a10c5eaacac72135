/*
 * Decides whether a value counts as absent. Absent means null, a string that is blank or the text
 * "null" after trimming, an empty List, or an AbstractBaseObject whose isNull() returns true. Any
 * other object counts as present. isEmpty and isNotEmpty pass straight through to EmptyUtils.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.List;

public class NullUtils {
	
	public static boolean isNull(Object obj) {

		if (obj == null) {

			return true;

		} else {

			if (obj instanceof String) {

				String str = (String) obj;

				// The comparison is case-sensitive, so "NULL" counts as present.
				if (str.trim().equals("null")) {

					return true;

				} else if (str.trim().length() == 0) {

					return true;

				} else {

					return false;

				}

			} else if (obj instanceof AbstractBaseObject) {

				AbstractBaseObject abj = (AbstractBaseObject) obj;

				return abj.isNull();

			} else if (obj instanceof List) {

				List<?> list = (List<?>) obj;
				return list.size() <= 0 ? true : false;

			} else {

				return false;

			}

		}

	}
	
	public static boolean isNotNull(final Object obj) {
		return !isNull(obj);
	}

	public static boolean isEmpty(Object obj) {
		return EmptyUtils.isEmpty(obj);
	}

	public static boolean isNotEmpty(Object obj) {
		return EmptyUtils.isNotEmpty(obj);
	}
}
