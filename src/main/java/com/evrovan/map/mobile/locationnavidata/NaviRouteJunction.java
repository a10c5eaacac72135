package com.evrovan.map.mobile.locationnavidata;

/**
 * A shape point of the route for the map matcher: x is the longitude, y the latitude.
 */
public class NaviRouteJunction {

    public double x = 0;
    public double y = 0;
}
