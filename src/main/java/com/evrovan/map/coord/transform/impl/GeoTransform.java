package com.evrovan.map.coord.transform.impl;

import com.evrovan.map.coordtransform.Bd09Transform;
import com.evrovan.map.coordtransform.Gcj02Transform;

/**
 * WGS84 longitude/latitude to and from the map's Mercator metres (spherical Web Mercator, radius
 * 6378137, as the location stack projects them), and to and from GCJ-02 and BD-09. Every method
 * returns a new array {x, y} or {lon, lat}.
 */
public class GeoTransform {

    private static final double R = 6378137.0;

    public static double[] toMercator(double lon, double lat) {
        double y = R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
        return new double[]{R * Math.toRadians(lon), y};
    }

    public static double[] fromMercator(double x, double y) {
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2);
        return new double[]{Math.toDegrees(x / R), lat};
    }

    public static double[] wgs84ToGcj(double lon, double lat) {
        return Gcj02Transform.wgs84ToGcj(lon, lat);
    }

    public static double[] gcjToWgs84(double lon, double lat) {
        return Gcj02Transform.gcjToWgs84(lon, lat);
    }

    public static double[] wgs84ToBd09(double lon, double lat) {
        double[] gcj = Gcj02Transform.wgs84ToGcj(lon, lat);
        return Bd09Transform.gcjToBd09(gcj[0], gcj[1]);
    }

    public static double[] bd09ToWgs84(double lon, double lat) {
        double[] gcj = Bd09Transform.bd09ToGcj(lon, lat);
        return Gcj02Transform.gcjToWgs84(gcj[0], gcj[1]);
    }
}
