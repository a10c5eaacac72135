package com.evrovan.map.navi.poisearch;

/**
 * A rectangle in map coordinates.
 */
public class PoiRectBound {

    public double left = 0;
    public double bottom = 0;
    public double right = 0;
    public double top = 0;
}
