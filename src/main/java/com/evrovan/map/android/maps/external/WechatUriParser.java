/*
 * Parses URIs that carry the prefix accepted by canParse into a RequestParamsGeneric with a start
 * and an end point. The from and to points are created and attached first and then filled in
 * place. fromcoord and tocoord set their coordinates, and from and to set their keywords.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.mobile.geo.CoordTransform;

public class WechatUriParser extends UriParser {
    @Override
    protected QueryBuilder createRequest(String uri) {
        if (!canParse(uri)) {
            return null;
        }

        uri = uri.trim();
        if (uri.startsWith("wechatnav:")) {
            uri = uri.substring("wechatnav:".length());
        }

        RequestParamsGeneric requestParams = new RequestParamsGeneric();

        // Coordinate info is fixed at 0, and both ends are always attached, even when no parameter
        // fills them.
        requestParams.setCoordInfo(0);
        PointInfo from = new PointInfo();
        requestParams.setFrom(from);

        PointInfo to = new PointInfo();
        requestParams.setTo(to);

        String[] params = uri.split("&");

        for (String s : params) {
            s = s.trim();

            // A malformed value, such as a coordinate without a comma or with a non-number, is
            // caught and leaves that point unchanged; the other segments still apply.
            try {
                if (hasPrefix(s, "fromcoord=")) {
                    String val = s.substring("fromcoord=".length());
                    double[] lngLat = parseLngLat(val);
                    from.setLongitude(lngLat[0]);
                    from.setLatitude(lngLat[1]);
                } else if (hasPrefix(s, "tocoord=")) {
                    String val = s.substring("tocoord=".length());
                    double[] lngLat = parseLngLat(val);
                    to.setLongitude(lngLat[0]);
                    to.setLatitude(lngLat[1]);
                } else if (hasPrefix(s, "from=")) {
                    String val = s.substring("from=".length());
                    from.setKeyword(val);
                } else if (hasPrefix(s, "to=")) {
                    String val = s.substring("to=".length());
                    to.setKeyword(val);
                }
            } catch (Exception e) {
            }
        }

        return requestParams;
    }

    /**
     * Reads x then y from an x,y string and passes them to c2ToLatLon in reverse order, y first.
     */
    private double[] parseLngLat(String s) {
        String[] xy = s.split(",");
        double x = Double.parseDouble(xy[0]);
        double y = Double.parseDouble(xy[1]);

        // 坐标转换，返回 [经度, 纬度]
        return CoordTransform.c2ToLatLon(y, x);
    }



    /**
     * Leading and trailing whitespace is ignored.
     */
    public boolean canParse(String source) {
        if (source == null) {
            return false;
        }

        source = source.trim();

        if (source.startsWith("wechatnav:")) {
            return true;
        }

        return false;
    }

    private boolean hasPrefix(String source, String prefix) {
        if (source == null || prefix == null) {
            return false;
        }

        return source.startsWith(prefix);
    }

}
