/*
 * Receives city pack progress as an int, each ready pack, and a final finish signal.
 */
package com.evrovan.map.mobile.citypack.callback;

import com.evrovan.map.mobile.citypack.model.CityInfo;

public interface CityPackListener {
	void onFinished();

	void onPackReady(CityInfo cityInfo);

	void onPackProgress(CityInfo cityInfo, int progress);
}
