package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.geometry.Coordinate;

/**
 * A city: a division that may or may not have bus data.
 */
public class City extends Division {
	private static final long serialVersionUID = 1L;

	private boolean mSupportBus;

	public City() {
	}

	public City(String name, int level, Coordinate coord) {
		super(name, level, coord);
	}

	@Override
	public PlaceType getType() {
		return PlaceType.CITY;
	}

	@Override
	public City clone() {
		return (City) super.clone();
	}

	public boolean isSupportBus() {
		return mSupportBus;
	}

	public void setSupportBus(boolean supportBus) {
		mSupportBus = supportBus;
	}
}
