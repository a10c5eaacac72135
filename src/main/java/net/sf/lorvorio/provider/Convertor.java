package net.sf.lorvorio.provider;

import com.evrovan.map.mobile.engine.utils.CoordinateConvertor;

/**
 * The engine's longitude/latitude to Mercator conversions, with the distance between two
 * longitude/latitude points.
 */
public class Convertor extends CoordinateConvertor {

    /**
     * Ground distance in metres between (lon0, lat0) and (lon1, lat1).
     */
    public static double DistanceLL(double lon0, double lat0, double lon1, double lat1) {
        double[] p0 = LL2Mer(lon0, lat0);
        double[] p1 = LL2Mer(lon1, lat1);
        return DistanceMer(p0[0], p0[1], p1[0], p1[1]);
    }
}
