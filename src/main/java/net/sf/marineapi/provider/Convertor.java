package net.sf.marineapi.provider;

import com.evrovan.map.mobile.location.CoordConverter;

/**
 * Longitude/latitude to the map's Mercator, and distances, through the location stack's
 * CoordConverter.
 */
public class Convertor {

    public static double[] LL2Mer(double lon, double lat) {
        return CoordConverter.projectForward(lon, lat);
    }

    /**
     * Ground distance in metres between (lon0, lat0) and (lon1, lat1).
     */
    public static double DistanceLL(double lon0, double lat0, double lon1, double lat1) {
        double[] p0 = LL2Mer(lon0, lat0);
        double[] p1 = LL2Mer(lon1, lat1);
        return CoordConverter.distanceBetween(p0[0], p0[1], p1[0], p1[1]);
    }
}
