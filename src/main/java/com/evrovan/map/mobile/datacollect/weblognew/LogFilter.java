/*
 * Holds a fixed set of event codes and reports whether a non-empty code is one of them. With
 * discarding enabled, LogCollector keeps only logs whose code is in this set.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashSet;

public class LogFilter {
	static String[] filterCodes = { "701", "201", "202", "203", "9301", "9307", "9308", "9329" };
	static HashSet<String> filterSet = toSet(filterCodes);

	private static HashSet<String> toSet(String[] filterCodes) {
		HashSet<String> set = new HashSet<String>();
		for (String code: filterCodes) {
			set.add(code);
		}
		return set;
	}

	static boolean isFiltered(String code) {
		if (EmptyUtils.isEmpty(code)) {
			return false;
		}
		return filterSet.contains(code);
	}
}
