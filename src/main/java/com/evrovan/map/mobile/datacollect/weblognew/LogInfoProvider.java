/*
 * Supplies LogPacker with app name and type, context, location, footmark state and map center.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import android.content.Context;

import com.evrovan.map.mobile.geometry.Coordinate;

public interface LogInfoProvider {

    String getAppName();
    String getAppType();
    Context getContext();
    Coordinate getLocation();
    boolean isFootmarkOn();
    String getMapCenter();
}
