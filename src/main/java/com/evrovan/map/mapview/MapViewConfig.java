package com.evrovan.map.mapview;

/**
 * Shared settings of the map views.
 */
public class MapViewConfig {
    /** Default length of a camera animation, in milliseconds. */
    public static final int ANIM_DURATION = 500;
}
