package com.evrovan.map.mobile.geo;

import static org.junit.Assert.assertEquals;

import com.evrovan.data.CoordTools.CoordConvertType;

import org.junit.Test;

public class CoordTransformTest {

    @Test
    public void mapMercatorAgreesWithTheLocationStackAndInverts() {
        double[] m = CoordTransform.toMercator(116.39, 39.91);
        double[] loc = com.evrovan.map.mobile.location.CoordConverter.projectForward(116.39, 39.91);
        assertEquals(loc[0], m[0], 1.0);
        assertEquals(loc[1], m[1], 1.0);
        double[] ll = CoordTransform.fromMercator(m[0], m[1]);
        assertEquals(116.39, ll[0], 1e-9);
        assertEquals(39.91, ll[1], 1e-9);
    }

    @Test
    public void gcjAndBdGoThroughWgs84BothWays() {
        double[] m = CoordTransform.toMercator(116.39, 39.91);
        double[] gcj = CoordConverter.convert(m[0], m[1], CoordConvertType.MERtoC2);
        // Inside China GCJ-02 shifts Beijing by a few hundred metres.
        assertEquals(116.3962, gcj[0], 2e-3);
        double[] back = CoordConverter.convert(gcj[0], gcj[1], CoordConvertType.C2toMER);
        assertEquals(m[0], back[0], 1.0);
        assertEquals(m[1], back[1], 1.0);
        double[] bd = CoordConverter.convert(116.39, 39.91, CoordConvertType.LLtoBD);
        double[] ll = CoordTransform.bdToLatLon(bd[0], bd[1]);
        assertEquals(116.39, ll[0], 1e-5);
        assertEquals(39.91, ll[1], 1e-5);
    }
}
