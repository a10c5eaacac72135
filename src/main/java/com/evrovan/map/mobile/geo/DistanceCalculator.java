/*
 * Measures the great-circle distance in metres between two Mercator points. It converts both
 * points to longitude/latitude and then applies the spherical law of cosines.
 */
package com.evrovan.map.mobile.geo;

import com.evrovan.data.CoordTools.CoordConvertType;

public class DistanceCalculator {
    public static double[] toMercator(double x, double y) {
        return CoordConverter.convert(x, y, CoordConvertType.LLtoMER);
    }

    public static double[] toLatLon(double x, double y) {
        return CoordConverter.convert(x, y, CoordConvertType.MERtoLL);
    }

    public static double distanceMeters(double x0, double y0, double x1, double y1) {
        double[] ll0 = toLatLon(x0, y0);
        double lon0 = Math.toRadians(ll0[0]);
        double lat0 = Math.toRadians(ll0[1]);

        double[] ll1 = toLatLon(x1, y1);
        double lon1 = Math.toRadians(ll1[0]);
        double lat1 = Math.toRadians(ll1[1]);
        // The clamp stops rounding from pushing the cosine past ±1, where acos returns NaN, and
        // equal points give 0. Multiplying the central angle by 6370996.81 gives metres.
        return Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(lat0) * Math.sin(lat1) + Math.cos(lat0) * Math.cos(lat1) * Math.cos(lon1 - lon0)))) * 6370996.81;
    }
}
