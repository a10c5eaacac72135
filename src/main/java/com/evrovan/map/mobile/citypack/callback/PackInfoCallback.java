/*
 * Receives pack info as string key-value pairs, or an error message instead.
 */
package com.evrovan.map.mobile.citypack.callback;

import java.util.HashMap;

public interface PackInfoCallback {
	void onInfo(HashMap<String, String> infoMap);

	void onError(String message);
}
