/*
 * Process-wide singleton, created eagerly, holding one coordinate that starts at (0, 0) and is
 * replaced wholesale by setCoordinate.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.geometry.Coordinate;

public class CoordinateHolder {
	
	private static CoordinateHolder INSTANCE = new CoordinateHolder();
	
	public static CoordinateHolder getInstance() {
		return INSTANCE;
	}
	
	private CoordinateHolder() {
		
	}
	
	private Coordinate coordinate = new Coordinate(0.0F, 0.0F);
	
	public void setCoordinate(Coordinate coord) {
		coordinate = coord;
	}

}
