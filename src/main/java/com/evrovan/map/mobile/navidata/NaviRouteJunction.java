package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * A shape point of the route: x is the longitude, y the latitude (map units).
 */
public class NaviRouteJunction implements Serializable {

	public double x = 0;
	public double y = 0;
}
