package com.evrovan.map.mobile.location;

/**
 * One latitude band of the table projection that CoordConverter applies: x is linear
 * (xOffset + xFactor * x), y a degree-6 polynomial in y / yDivisor. The forward tables map
 * longitude/latitude in degrees to the map's Mercator metres (spherical, radius 6378137), the
 * inverse ones back. Each band's polynomial is fitted to the exact projection when the class
 * loads. The bounds are descending and end with -1.0; a value above bounds[i] uses zones[i].
 */
class ProjectionZone {

    private static final double R = 6378137.0;
    private static final double[] LAT_BANDS = {85.06, 82, 78, 74, 70, 65, 60, 50, 40, 30, 20, 10, 0};

    double xOffset;
    double xFactor;
    double yDivisor;
    double yCoef0, yCoef1, yCoef2, yCoef3, yCoef4, yCoef5, yCoef6;

    static final double[] forwardBounds = new double[LAT_BANDS.length];
    static final ProjectionZone[] forwardZones = new ProjectionZone[LAT_BANDS.length - 1];
    static final double[] inverseBounds = new double[LAT_BANDS.length];
    static final ProjectionZone[] inverseZones = new ProjectionZone[LAT_BANDS.length - 1];

    static {
        int n = LAT_BANDS.length - 1;
        for (int i = 0; i < n; i++) {
            double hi = LAT_BANDS[i];
            double lo = LAT_BANDS[i + 1];
            forwardZones[i] = fit(lo, hi, true);
            inverseZones[i] = fit(toY(lo), toY(hi), false);
            // The lowest band also takes 0 itself.
            forwardBounds[i] = i == n - 1 ? -0.5 : lo;
            inverseBounds[i] = i == n - 1 ? -0.5 : toY(lo);
        }
        forwardBounds[n] = -1.0;
        inverseBounds[n] = -1.0;
    }

    private static double toY(double latDeg) {
        return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latDeg) / 2));
    }

    private static double toLat(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2);
    }

    /** Degree-6 polynomial through the projection at 7 Chebyshev points of [lo, hi]. */
    private static ProjectionZone fit(double lo, double hi, boolean forward) {
        ProjectionZone z = new ProjectionZone();
        z.xOffset = 0;
        z.xFactor = forward ? R * Math.PI / 180 : 180 / (R * Math.PI);
        z.yDivisor = hi;
        double[][] a = new double[7][8];
        for (int k = 0; k < 7; k++) {
            double in = (lo + hi) / 2 + (hi - lo) / 2 * Math.cos(Math.PI * (2 * k + 1) / 14);
            double t = in / hi;
            double p = 1;
            for (int c = 0; c < 7; c++) {
                a[k][c] = p;
                p *= t;
            }
            a[k][7] = forward ? toY(in) : toLat(in);
        }
        double[] c = solve(a);
        z.yCoef0 = c[0];
        z.yCoef1 = c[1];
        z.yCoef2 = c[2];
        z.yCoef3 = c[3];
        z.yCoef4 = c[4];
        z.yCoef5 = c[5];
        z.yCoef6 = c[6];
        return z;
    }

    /** Gaussian elimination with partial pivoting on an augmented 7x8 matrix. */
    private static double[] solve(double[][] a) {
        int n = a.length;
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int r = col + 1; r < n; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            double[] tmp = a[col];
            a[col] = a[pivot];
            a[pivot] = tmp;
            for (int r = col + 1; r < n; r++) {
                double f = a[r][col] / a[col][col];
                for (int c = col; c <= n; c++) {
                    a[r][c] -= f * a[col][c];
                }
            }
        }
        double[] x = new double[n];
        for (int r = n - 1; r >= 0; r--) {
            double sum = a[r][n];
            for (int c = r + 1; c < n; c++) {
                sum -= a[r][c] * x[c];
            }
            x[r] = sum / a[r][r];
        }
        return x;
    }
}
