package com.evrovan.map.mobile.mapsdk.data;

/**
 * A county, the division below a city.
 */
public class County extends Division {
	private static final long serialVersionUID = 1L;

	@Override
	public PlaceType getType() {
		return PlaceType.COUNTY;
	}

	@Override
	public County clone() {
		return (County) super.clone();
	}
}
