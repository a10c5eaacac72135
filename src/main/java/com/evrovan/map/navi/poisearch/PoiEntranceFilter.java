package com.evrovan.map.navi.poisearch;

/**
 * A category that the results can be narrowed to, with its sub-categories.
 */
public class PoiEntranceFilter {

    public String displayName = null;
    public String requestName = null;
    public boolean chosen = false;
    public PoiEntranceFilter[] children = null;
}
