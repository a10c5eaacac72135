/*
 * A province-level Division that holds its cities; clone() also clones each city, and isSupportBus
 * asks the cities whether any of them supports buses.
 */
package com.evrovan.map.mobile.mapsdk.data;

import java.util.ArrayList;
import java.util.List;

public class Province extends Division {
	private static final long serialVersionUID = 1L;

	@Override
	public PlaceType getType() {
		return PlaceType.PROVINCE;
	}

	//省下面的城市列表
	private List<City> mCities; 
	
	public Province clone() {
		Province province = (Province) super.clone();
		
		if (mCities != null) {
			province.setCities(new ArrayList<City>(mCities.size()));
			for (City city:mCities) {
				province.getCities().add(city.clone());
			}
		}
		
		return province;
	}

	public List<City> getCities() {
		return mCities;
	}

	public void setCities(ArrayList<City> cities) {
		this.mCities = cities;
	}
	
	/**
	 * 省下面是否有一个城市支持公交
	 * @return boolean true:支持公交  false:不支持公交
	 */
	public boolean isSupportBus() {
		// Stops at the first city that supports buses, so three cities where only the second does
		// return true after two checks; a null or empty list yields false.
		boolean isSupportBus = false;
		if (mCities != null) {
			for (City city:mCities) {
				if (city.isSupportBus()) {
					isSupportBus = true;
					break;
				}
			}
		}
		return isSupportBus;
	}
}
