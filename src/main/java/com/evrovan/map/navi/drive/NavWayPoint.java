package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.mapsdk.data.Poi;

/**
 * A via point waiting to be reached during navigation: its POI, its index among the route's via
 * points, and how often the car came near it.
 */
public class NavWayPoint {

    public Poi poi;
    /**
     * the index of the route point it lies on
     */
    public int pointIndex;
    public int viaIndex;
    /**
     * true for the first via point
     */
    public boolean first;
    public int order;
    public boolean active;
    public int hitCount;
}
