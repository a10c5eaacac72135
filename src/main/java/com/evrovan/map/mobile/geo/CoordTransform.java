/*
 * Exposes the package's coordinate conversions as public static helpers, each passing a fixed
 * CoordConvertType to CoordConverter.convert. It also computes a planar bearing between two
 * points. Several methods are aliases of others and give the same result.
 */
package com.evrovan.map.mobile.geo;

import com.evrovan.data.CoordTools.CoordConvertType;
import com.evrovan.map.mobile.geometry.Coordinate;

public class CoordTransform {
    /**
     * Returns a bearing in degrees in [0, 360), measured clockwise from the +Y axis. A target due
     * +X gives 90, +Y gives 0, -Y gives 180 and -X gives 270, and identical points give 90.
     */
    static public float bearing(Coordinate curLoc, Coordinate tarLoc) {
        float curX = curLoc.getX();
        float tarX = tarLoc.getX();
        float curY = curLoc.getY();
        float ret = 0;

        ret = (float) (Math.PI / 2 - Math.atan2(tarLoc.getY() - curY, tarX - curX));
        // atan2 lies in (-π, π], so the difference lies in [-π/2, 3π/2); adding 2π to negative
        // values folds it into [0, 2π).
        if (ret < 0) {
            ret = (float) (ret + Math.PI * 2);
        }
        ret = (float) (ret * (180 / Math.PI));
        return ret;
    }

    public static double[] toMercator(double x, double y) {
        return CoordConverter.convert(x, y, CoordConvertType.LLtoMER);
    }

    public static double[] toLatLon(double x, double y) {
        return CoordConverter.convert(x, y, CoordConvertType.MERtoLL);
    }

    public static double[] toC2(double x, double y) {
        return CoordConverter.convert(x, y, CoordConvertType.LLtoC2);
    }

    public static double[] c2ToLatLon(double x, double y) {
        return CoordConverter.convert(x, y, CoordConvertType.C2toLL);
    }

    public static double[] bdToLatLon(double x,double y) {
        return CoordConverter.convert(x, y, CoordConvertType.BDtoLL);
    }

    /**
     * BD09 longitude/latitude to WGS84 longitude/latitude.
     */
    public static double[] convertFromBd09(double x, double y) {
        return bdToLatLon(x, y);
    }

    /**
     * Mercator to WGS84 longitude/latitude.
     */
    public static double[] fromMercator(double x, double y) {
        return toLatLon(x, y);
    }

    public static double[] toLonLat(float x, float y) {
        return toLatLon(x, y);
    }

    /**
     * WGS84 longitude/latitude to the GCJ longitude/latitude other apps expect.
     */
    public static double[] transformLonLat(double lon, double lat) {
        return toC2(lon, lat);
    }
}
