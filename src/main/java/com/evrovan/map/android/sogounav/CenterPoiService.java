package com.evrovan.map.android.sogounav;

import com.evrovan.map.mobile.mapsdk.data.Poi;

/**
 * Keeps the poi at the centre of the map view, which the main page sets each time the map comes
 * back to it.
 */
public class CenterPoiService {

    private volatile Poi centerPoi;

    public void setCenterPoi(Poi poi) {
        centerPoi = poi;
    }
}
