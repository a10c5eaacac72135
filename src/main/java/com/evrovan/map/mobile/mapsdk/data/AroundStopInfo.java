package com.evrovan.map.mobile.mapsdk.data;

import java.util.List;

/**
 * A bus or subway stop near a point, with its lines and its entrances.
 */
public class AroundStopInfo extends BusStop {
	private static final long serialVersionUID = 1L;

	private List<Feature> mEntrance;

	public List<Feature> getEntrance() {
		return mEntrance;
	}

	public void setEntrance(List<Feature> entrance) {
		mEntrance = entrance;
	}
}
