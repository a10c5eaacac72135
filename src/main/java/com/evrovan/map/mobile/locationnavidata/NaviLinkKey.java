package com.evrovan.map.mobile.locationnavidata;

/**
 * Identifies a road link by its start and end coordinates, as the map matcher takes it.
 */
public class NaviLinkKey {

    public int mStartX = 0;
    public int mStartY = 0;
    public int mEndX = 0;
    public int mEndY = 0;
}
