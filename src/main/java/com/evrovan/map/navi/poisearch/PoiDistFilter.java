package com.evrovan.map.navi.poisearch;

/**
 * A distance that the results can be limited to.
 */
public class PoiDistFilter {

    public String displayName = null;
    public int distance = 0;
    public boolean chosen = false;
}
