package com.evrovan.map.mobile.utils;

import com.evrovan.map.coordtransform.CoordTransform;

/**
 * Coordinate conversions for positions from outside (GCJ-02, BD-09, WGS-84) into the map's
 * Mercator coordinates and back. Each returns {x, y}, that is {longitude, latitude} for
 * geographic ones.
 */
public class LocationUtils {

    public static double[] gcj02ToWGS84(double lon, double lat) {
        return CoordTransform.gcjToWgs84(lon, lat);
    }

    public static double[] baiduToWGS84(double lon, double lat) {
        return CoordTransform.bd09ToWgs84(lon, lat);
    }

    /** The map's coordinates are those the location module gives a WGS-84 fix (CoordConverter, as for GPS). */
    public static double[] wgs84ToSogou(double lon, double lat) {
        return com.evrovan.map.mobile.location.CoordConverter.projectForward(lon, lat);
    }

    public static double[] sogouToWGS84(double x, double y) {
        return com.evrovan.map.mobile.location.CoordConverter.projectInverse(x, y);
    }

    /**
     * The heading from the first point to the second in degrees, clockwise from north (the y
     * axis): 0 is straight up, 90 to the right.
     */
    public static float getDegree(double x1, double y1, double x2, double y2) {
        return (float) Math.toDegrees(Math.atan2(x2 - x1, y2 - y1));
    }
}
