/*
 * Parses "wechatnav:" driving links into an ExternalData holding a start point and an end point.
 * The text after the flag is split on "&". Coordinate keys are converted from GCJ-02 to WGS-84,
 * and name keys become keywords. Each key is parsed independently, so one bad entry leaves the
 * others intact.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.mobile.utils.LocationUtils;

/**
 * 微信开车导航
 *
 */
public class DataParserWx extends DataParserBase {
    private static final String WX_FLAG = "wechatnav:";
    private static final String WX_FROM_NAME = "from=";
    private static final String WX_FROM_COORD = "fromcoord=";
    private static final String WX_TO_NAME = "to=";
    private static final String WX_TO_COORD = "tocoord=";

    @Override
    public boolean isValidData(String data) {
        if (data == null) {
            return false;
        }
        // Leading and trailing spaces are trimmed before the check, unlike in the map_api parser.
        if (data.trim().startsWith(WX_FLAG)) {
            return true;
        }
        return false;
    }

    @Override
    protected ExternalDataInterface doParseData(String data) {
        if (!isValidData(data)) {
            return null;
        }

        data = data.trim();
        if (data.startsWith(WX_FLAG)) {
            data = data.substring(WX_FLAG.length());
        }

        ExternalData result = new ExternalData();
        // The point type is fixed at 0 whatever the input holds.
        result.setPointType(0);

        // Both points are attached before parsing, so the result always has a from and a to,
        // possibly empty.
        PointInfo from = new PointInfo();
        result.setFrom(from);
        PointInfo to = new PointInfo();
        result.setTo(to);

        String[] infos = data.split("&");
        for (String str : infos) {
            str = str.trim();
            try {
                if (isStartsWith(str, WX_FROM_COORD)) {
                    double[] latlong = parsePnt(str.substring(WX_FROM_COORD.length()));
                    from.setLongitude(latlong[0]);
                    from.setLatitude(latlong[1]);
                } else if (isStartsWith(str, WX_TO_COORD)) {
                    double[] latlong = parsePnt(str.substring(WX_TO_COORD.length()));
                    to.setLongitude(latlong[0]);
                    to.setLatitude(latlong[1]);
                } else if (isStartsWith(str, WX_FROM_NAME)) {
                    from.setKeyword(str.substring(WX_FROM_NAME.length()));
                } else if (isStartsWith(str, WX_TO_NAME)) {
                    to.setKeyword(str.substring(WX_TO_NAME.length()));
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    private boolean isStartsWith(String target, String starter) {
        return null != target && null != starter && target.startsWith(starter);
    }

    /**
     * @param str array String coord in GCJ-02 ,convert to WGS-84
     * @return double array [0]=longtitude [1]=latitude
     * @throws Exception
     */
    private double[] parsePnt(String str) throws Exception {
        // The input order is latitude then longitude; for example, "39.9,116.4" gives lat 39.9 and
        // lng 116.4, which are passed to the converter in swapped order. Fewer than two parts or a
        // non-number throws, and the caller's catch then leaves that point's coordinates unset.
        String[] latlongStr = str.split(",");
        double lat = Double.parseDouble(latlongStr[0]);
        double lng = Double.parseDouble(latlongStr[1]);
        double[] xy = LocationUtils.gcj02ToWGS84(lng, lat);
        return xy;
    }

}
