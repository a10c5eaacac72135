package com.evrovan.map.navi.poisearch;

/**
 * An order that the results can be sorted in.
 */
public class PoiOrderFilter {

    public String displayName = null;
    public int orderby = 0;
    public boolean chosen = false;
}
