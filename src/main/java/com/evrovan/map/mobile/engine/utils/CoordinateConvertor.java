package com.evrovan.map.mobile.engine.utils;

import com.evrovan.map.mobile.geo.DistanceCalculator;

/**
 * The engine's names for the conversions between longitude/latitude and the map's Mercator units,
 * which DistanceCalculator performs.
 */
public class CoordinateConvertor {

    /**
     * Longitude and latitude to Mercator x and y.
     */
    public static double[] LL2Mer(double lon, double lat) {
        return DistanceCalculator.toMercator(lon, lat);
    }

    /**
     * Mercator x and y to longitude and latitude.
     */
    public static double[] Mer2LL(double x, double y) {
        return DistanceCalculator.toLatLon(x, y);
    }

    /**
     * The ground distance in metres between two Mercator points.
     */
    public static double DistanceMer(double x0, double y0, double x1, double y1) {
        return DistanceCalculator.distanceMeters(x0, y0, x1, y1);
    }
}
