/*
 * Provides two static helpers: a distance in meters delegated to DistanceCalculator, and a
 * null-checked test for navigation data on a route.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.geo.DistanceCalculator;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

public class NaviDriveUtils {
    
    public static double calculateDistance(double x1, double y1, double x2, double y2) {
        return DistanceCalculator.distanceMeters(x1, y1, x2, y2);
    }

    /**
     * Returns false when the route, its path assembly result or its navi data is null.
     */
    public static boolean hasNaviData(RouteInfo route) {
        return (route != null && route.getPathAssemblyResult() != null
                && route.getPathAssemblyResult().mNaviData != null);
    }
}
