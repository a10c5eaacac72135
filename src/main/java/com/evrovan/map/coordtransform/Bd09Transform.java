/*
 * Converts GCJ-02 coordinates to BD-09 by slightly scaling and rotating the point in polar form
 * and then adding a fixed shift. The reverse direction uses IterativeInverse on that forward
 * formula instead of a closed form.
 */
package com.evrovan.map.coordtransform;

public class Bd09Transform {

    // 52.35987755982988 == PI * 3000 / 180
    public static double[] gcjToBd09(double lon, double lat) {
        double theta = Math.atan2(lat, lon);
        double z = Math.sqrt(lon*lon + lat*lat) + 0.00002 * Math.sin(lat * 52.35987755982988);
        theta = theta + 0.000003 * Math.cos(lon * 52.35987755982988);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new double[]{bdLon, bdLat};
    }

    public static double[] bd09ToGcj(double lon, double lat) {
        return IterativeInverse.solveInverse(lon, lat, new IterativeInverse.Transformer() {
            @Override
            public double[] transform(double lon, double lat) {
                return gcjToBd09(lon, lat);
            }
        });
    }

}
