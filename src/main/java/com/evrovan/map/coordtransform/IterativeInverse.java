/*
 * solveInverse starts from the target point itself and applies the forward transform. It then
 * shifts its guess by the residual between the target and the forward result, and repeats. The
 * loop stops after eight rounds or once both residuals are at most 1e-8 degrees. The last guess is
 * returned whether or not it met that tolerance.
 */
package com.evrovan.map.coordtransform;

/**
 * Inverts a coordinate transform by fixed-point iteration.
 */
public class IterativeInverse {

    private static final int maxIterationTimes = 8;
    private static final double delta = 1e-8;

    static interface Transformer {
        public double[] transform(double lon, double lat);
    }

    public static double[] solveInverse(double lon, double lat, Transformer transformer) {
        double[] searchedXY = new double[]{lon, lat};
        double[] searchedLonLat = new double[]{lon, lat};
        int timesCounter = 0;
        double dx, dy;
        do {
            searchedLonLat = transformer.transform(searchedLonLat[0], searchedLonLat[1]);
            dx = lon - searchedLonLat[0];
            dy = lat - searchedLonLat[1];
            searchedXY[0] += dx;
            searchedXY[1] += dy;
            // searchedLonLat is reset to the accumulated guess, so after the loop it holds the
            // answer, not the last forward output.
            searchedLonLat[0] = searchedXY[0];
            searchedLonLat[1] = searchedXY[1];
            timesCounter ++;
        } while (timesCounter < maxIterationTimes && (Math.abs(dx) > delta || Math.abs(dy) > delta));
        return searchedLonLat;
    }
}
