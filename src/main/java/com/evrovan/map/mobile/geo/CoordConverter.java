/*
 * Dispatches a point through the GeoTransform conversions chosen by a CoordConvertType and returns
 * a two-element array ordered x then y, or longitude then latitude. A conversion between two
 * non-WGS84 systems runs as two steps through WGS84 longitude/latitude, so its result depends on
 * both transforms. Only code in the same package can call convert.
 */
package com.evrovan.map.mobile.geo;

import com.evrovan.data.CoordTools.CoordConvertType;
import com.evrovan.map.coord.transform.impl.GeoTransform;

public final class CoordConverter {
    static double[] convert(double x, double y, CoordConvertType convertType) {
        // This array is returned unchanged for a type with no case, so such a type yields {0, 0}
        // rather than an error. A null type instead throws NullPointerException from the enum
        // switch.
        double[] coords = new double[]{0, 0};

        switch (convertType) {
            case MERtoC2:
                // The first step turns Mercator x/y back into WGS84 longitude/latitude, whose two
                // elements then feed the GCJ transform.
                double[] coords1 = GeoTransform.fromMercator(x, y);
                coords = GeoTransform.wgs84ToGcj(coords1[0], coords1[1]);
                break;
            case C2toMER:
                double[] coords2 = GeoTransform.gcjToWgs84(x, y);
                coords = GeoTransform.toMercator(coords2[0], coords2[1]);
                break;
            case MERtoLL:
                coords = GeoTransform.fromMercator(x, y);
                break;
            case LLtoMER:
                coords = GeoTransform.toMercator(x, y);
                break;
            case MERtoBD:
                double[] coords3 = GeoTransform.fromMercator(x, y);
                coords = GeoTransform.wgs84ToBd09(coords3[0], coords3[1]);
                break;
            case BDtoMER:
                double[] coords4 = GeoTransform.bd09ToWgs84(x, y);
                coords = GeoTransform.toMercator(coords4[0], coords4[1]);
                break;
            case LLtoBD:
                coords = GeoTransform.wgs84ToBd09(x, y);
                break;
            case BDtoLL:
                coords = GeoTransform.bd09ToWgs84(x, y);
                break;
            case LLtoC2:
                coords = GeoTransform.wgs84ToGcj(x, y);
                break;
            case C2toLL:
                coords = GeoTransform.gcjToWgs84(x, y);
                break;
            case BDtoC2:
                double[] coords5 = GeoTransform.bd09ToWgs84(x, y);
                coords = GeoTransform.wgs84ToGcj(coords5[0], coords5[1]);
                break;
            case C2toBD:
                double[] coords6 = GeoTransform.gcjToWgs84(x, y);
                coords = GeoTransform.wgs84ToBd09(coords6[0], coords6[1]);
                break;
            default:
                break;
        }
        return coords;
    }

}
