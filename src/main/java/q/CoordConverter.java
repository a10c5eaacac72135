package q;

/**
 * Positions of the network-location server into the map's Mercator (the location stack's
 * coordinates), and distances between them.
 */
public class CoordConverter {

    /** Ground distance in metres between two map Mercator points. */
    public static double distance(double x1, double y1, double x2, double y2) {
        return com.evrovan.map.mobile.location.CoordConverter.distanceBetween(x1, y1, x2, y2);
    }

    /** An SG position is already map Mercator: {x, y}. */
    public static double[] convertSg(double x, double y) {
        return new double[] {x, y};
    }

    /**
     * A GCJ-02 longitude/latitude to map Mercator: GCJ-02 is turned back to WGS-84 by inverting
     * toGcj02 (three fixed-point steps, well under a metre), then projected.
     */
    public static double[] convertGcj02(double lng, double lat) {
        double wLng = lng;
        double wLat = lat;
        for (int i = 0; i < 3; i++) {
            double[] g = com.evrovan.map.mobile.location.CoordConverter.toGcj02(wLng, wLat);
            wLng -= g[0] - lng;
            wLat -= g[1] - lat;
        }
        return com.evrovan.map.mobile.location.CoordConverter.projectForward(wLng, wLat);
    }
}
