package com.evrovan.map.navi.poisearch;

/**
 * A point in map coordinates.
 */
public class PoiCoordPoint {

    public double x = 0;
    public double y = 0;
}
