/*
 * Static helpers that read and write navigation values in a Bundle under fixed extra keys. The
 * values are a coordinate, stored either as two floats or as a serialized object, and an action
 * string.
 */
package com.evrovan.map.android.maps;

import android.os.Bundle;

import com.evrovan.map.mobile.geometry.Coordinate;

public class NavExtras {

	public static Coordinate getGeoCoordinate(Bundle data) {
		if (data == null)
			return null;
		float x = data.getFloat("extra.geo.x", -1.0f);
		float y = data.getFloat("extra.geo.y", -1.0f);
		// -1.0 is the default for a missing key, so a coordinate with either part exactly -1.0
		// also yields null.
		if (x != -1.0f && y != -1.0f) {
			Coordinate coord = new Coordinate(x, y);
			return coord;
		}
		return null;
	}

	public static Coordinate getCoordinate(Bundle data) {
		return (Coordinate) data.getSerializable("extra.coordinate");
	}

	public static void putAction(Bundle data, String action) {
		if (data == null || action == null) {
			return;
		}
		data.putString("extra.action", action);
	}

	public static String getAction(Bundle data) {
		if (data == null) {
			return null;
		}
		return data.getString("extra.action");
	}
}
