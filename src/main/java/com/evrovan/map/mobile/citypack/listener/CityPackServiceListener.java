/*
 * Callbacks reporting a city pack's map type or status change, and when no tasks remain running.
 */
package com.evrovan.map.mobile.citypack.listener;

import com.evrovan.map.mobile.citypack.domain.CityPack;

public interface CityPackServiceListener {

	void cityPackMapTypeChanged(CityPack cityPack);

	void cityPackStatusChanged(CityPack cityPack, int type);

	void noRemainTasksRunning();
}
