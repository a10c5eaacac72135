package com.evrovan.map.navi.poisearch;

/**
 * An administrative division that the keyword names: the search then goes there.
 */
public class PoiThrough {

    public String name = null;
    public int level = 0;
    public PoiCoordPoint position = new PoiCoordPoint();
}
