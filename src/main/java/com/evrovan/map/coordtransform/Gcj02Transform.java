/*
 * Shifts WGS-84 points inside a rough China bounding box to GCJ-02 and leaves points outside it
 * unchanged. The shift comes from two polynomial-plus-sine series evaluated relative to (105, 35).
 * Those values are turned into degrees using the ellipsoid radii at the point's latitude.
 * gcjToWgs84 inverts this numerically through IterativeInverse.
 */
package com.evrovan.map.coordtransform;

public class Gcj02Transform {


    /**
     * Outside the box the forward map is the identity, so the first iteration leaves no residual
     * and the input comes back unchanged.
     */
    public static double[] gcjToWgs84(double lon, double lat) {
        return IterativeInverse.solveInverse(lon, lat, new IterativeInverse.Transformer() {
            @Override
            public double[] transform(double lon, double lat) {
                return wgs84ToGcj(lon, lat);
            }
        });
    }

    public static double[] wgs84ToGcj(double lon, double lat) {
        if (isOutOfChina(lon, lat)) {
            return new double[]{lon, lat};
        } else {
            double dlon = lon - 105;
            double dlat = lat - 35;
            double mgLat = transformLatitude(dlon, dlat);
            double mgLon = transformLongitude(dlon, dlat);
            double radLat = lat / 180.0 * 3.141592653589793;
            double magic = Math.sin(radLat);
            // magic is 1 - e² sin²φ. The constant 6.335552717000426E06 equals 6.378245E06 × (1 -
            // 0.006693421622965943), so the next two lines divide by the meridian radius and the
            // parallel radius to get degrees.
            magic = 1 - 0.006693421622965943 * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            mgLat = (mgLat * 180.0) / (6.335552717000426E06 / (magic * sqrtMagic) * 3.141592653589793);
            mgLon = (mgLon * 180.0) / (6.378245E06 / sqrtMagic * Math.cos(radLat) * 3.141592653589793);
            return new double[]{lon+mgLon, lat + mgLat};
        }
    }

    static double transformLatitude(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * 3.141592653589793) + 20.0 * Math.sin(2.0 * x * 3.141592653589793)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * 3.141592653589793) + 40.0 * Math.sin(y / 3.0 * 3.141592653589793)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * 3.141592653589793) + 320 * Math.sin(y * 3.141592653589793 / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    static double transformLongitude(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * 3.141592653589793) + 20.0 * Math.sin(2.0 * x * 3.141592653589793)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * 3.141592653589793) + 40.0 * Math.sin(x / 3.0 * 3.141592653589793)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * 3.141592653589793) + 300.0 * Math.sin(x / 30.0 * 3.141592653589793)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Longitude is tested first; a point fails the box if either coordinate is outside its range,
     * bounds themselves counting as inside.
     */
    static boolean isOutOfChina(double lon, double lat) {
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

}
