package com.evrovan.map.mobile.location;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordConverterTest {

    private static final double R = 6378137.0;

    @Test
    public void projectForwardGivesMercatorMetresAndInverseReturns() {
        for (double lat = -80; lat <= 80; lat += 7.3) {
            double lon = 116.39 - lat;
            double[] m = CoordConverter.projectForward(lon, lat);
            assertEquals(R * Math.toRadians(lon), m[0], 1.0);
            assertEquals(R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)), m[1], 1.0);
            double[] ll = CoordConverter.projectInverse(m[0], m[1]);
            assertEquals(lon, ll[0], 1e-6);
            assertEquals(lat, ll[1], 1e-6);
        }
    }

    @Test
    public void distanceBetweenMercatorPointsIsGroundDistance() {
        double[] a = CoordConverter.projectForward(116.39, 39.91);
        double[] b = CoordConverter.projectForward(116.40, 39.91);
        double[] c = CoordConverter.projectForward(116.39, 39.92);
        // 0.01 degree of longitude at 39.91 N, and of latitude, on the 6370996.81 m sphere.
        assertEquals(853.0, CoordConverter.distanceBetween(a[0], a[1], b[0], b[1]), 1.0);
        assertEquals(1112.0, CoordConverter.distanceBetween(a[0], a[1], c[0], c[1]), 1.0);
        assertEquals(0.0, CoordConverter.distanceBetween(a[0], a[1], a[0], a[1]), 0.0);
    }

    @Test
    public void nearlyIdenticalPointsAreAboutZeroMetresApart() {
        double[] a = CoordConverter.projectForward(116.0, 39.125);
        assertEquals(0.0, CoordConverter.distanceBetween(a[0], a[1], a[0] + 0.01, a[1]), 1.0);
    }

    @Test
    public void insertedPointMovesAlongBearingBySpeedTimesDelay() {
        double[] p = CoordConverter.projectForward(116.39, 39.91);
        long delay = AppLog.calcInsertDelay(10);
        // {y, x} after going east at 10 m/s.
        double[] east = AppLog.calcInsertPosition(90, p[1], p[0], 10, delay);
        assertEquals(p[1], east[0], 1e-6);
        assertEquals(10 * delay / 1000.0, CoordConverter.distanceBetween(p[0], p[1], east[1], east[0]), 0.05);
        double[] north = AppLog.calcInsertPosition(0, p[1], p[0], 10, delay);
        assertEquals(p[0], north[1], 1e-6);
        assertEquals(10 * delay / 1000.0, CoordConverter.distanceBetween(p[0], p[1], north[1], north[0]), 0.05);
    }
}
