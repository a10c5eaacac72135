package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.mapsdk.data.Poi;

/**
 * A via point of the chosen route: its POI, the route point it lies on and its order among the
 * via points.
 */
public class ViaPointEntity {

    public Poi poi;
    public int pointIndex;
    public int viaIndex;
    /**
     * true for the via point the user set first
     */
    public boolean isUserFirstSet;
}
