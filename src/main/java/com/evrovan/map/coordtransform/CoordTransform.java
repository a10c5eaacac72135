package com.evrovan.map.coordtransform;

/**
 * Gives one entry point to the Mercator, GCJ-02 and BD-09 helpers. Each array is ordered {lon,
 * lat} or {x, y}. WGS-84 and BD-09 are linked only through GCJ-02, so those conversions chain two
 * steps.
 */
public class CoordTransform {

    public static double[] toMercator(double lon, double lat) {
        return Mercator.lonLatToMercator(lon, lat);
    }

    public static double[] fromMercator(double x, double y) {
        return Mercator.mercatorToLonLat(x, y);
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
