/*
 * Recognizes map_api links under either the http or the sgmap prefix and turns their query string
 * into an ExternalData. After the prefix is cut off, the query is split on "&" and read twice. The
 * first pass settles the coordinate system, and the second reads every other key and builds points
 * with that system. Keys are matched by prefix, and values are taken as they stand with no
 * decoding here. A value that fails to parse is dropped on its own without stopping the rest.
 */
package com.evrovan.map.android.maps.external;

import android.text.TextUtils;

/**
 * map_api 外链数据解析
 *
 */
public class DataParserMapapi extends DataParserBase {
    /**
     * Both prefixes end in "?", so cutting either one leaves only the query string.
     */
    private static final String HOST = "http://map.evrovan.com/map_api?";
    private static final String HOST_SG = "sgmap://map.evrovan.com/map_api?";

    /**
     * Accepts only strings that begin exactly with one of the two prefixes; null, leading spaces
     * or a different letter case give false.
     */
    @Override
    public boolean isValidData(String data) {
        if (data == null) {
            return false;
        }
        if (data.startsWith(HOST)) {
            return true;
        }
        if (data.startsWith(HOST_SG)) {
            return true;
        }
        return false;
    }

    /**
     * Checks validity again so that a direct call with foreign input returns null instead of
     * parsing it.
     */
    @Override
    protected ExternalData doParseData(String data) {
        if (!isValidData(data)) {
            return null;
        }

        if (data.startsWith(HOST)) {
            data = data.substring(HOST.length());
        } else if (data.startsWith(HOST_SG)) {
            data = data.substring(HOST_SG.length());
        }

        ExternalData result = new ExternalData();

        // An empty query yields a single empty entry, which matches no key and leaves every field
        // unset.
        String[] strs = data.split("&");
        //第一遍 解析 coordsys coordinfo
        int coordInfo = 0;
        // Stays GCJ-02 when neither key is present or when coordsys has an empty value.
        String coordSys = "GCJ-02";
        for (String str : strs) {
            str = str.trim();
            try {
                // A parsed coordinfo always wins: if coordsys comes first it is overwritten, and
                // if coordsys comes later the break has already ended the loop. When coordinfo is
                // not a number, Integer.valueOf throws before the assignment, so coordInfo stays 0
                // and the loop goes on; "coordsys=WGS84&coordinfo=x" therefore keeps WGS84.
                if (isStartsWith(str, "coordsys=")) {
                    String tmp = str.substring("coordsys=".length());
                    if (!TextUtils.isEmpty(tmp)) {
                        coordSys = tmp;
                    }
                } else if (isStartsWith(str, "coordinfo=")) {
                    String tmp = str.substring("coordinfo=".length());
                    coordInfo = Integer.valueOf(tmp);
                    // The system is derived from the bit pattern of coordInfo; for example, 5 is
                    // passed as "101".
                    coordSys = DataParserBase.judegeCoordSys(Integer.toBinaryString(coordInfo));
                    break;
                }
            } catch (Exception e) {
            }
        }

        result.setPointType(coordInfo);
        result.setCoordSys(coordSys);

        //第二遍，解析其他数据
        for (String str : strs) {
            str = str.trim();
            // The trailing "=" in each key keeps prefixes apart, so "pagesize=20" does not match
            // "page=" and "tactic=1" does not match "to=".
            try {
                if (isStartsWith(str, "from=")) {
                    PointInfo from = PointInfo.createPoint(str.substring("from=".length()), coordInfo, coordSys);
                    result.setFrom(from);
                } else if (isStartsWith(str, "to=")) {
                    PointInfo to = PointInfo.createPoint(str.substring("to=".length()), coordInfo, coordSys);
                    result.setTo(to);
                } else if (isStartsWith(str, "by=")) {
                    String by = str.substring("by=".length());
                    result.setBy(by);
                } else if (isStartsWith(str, "tactic=")) {
                    // A non-numeric tactic throws here and is skipped by the catch, leaving the
                    // tactic unset.
                    int tactic = Integer.valueOf(str.substring("tactic=".length()));
                    result.setTactic(tactic);
                } else if (isStartsWith(str, "sw=")) {
                    int sw = Integer.valueOf(str.substring("sw=".length()));
                    result.setSwLimit(sw);
                } else if (isStartsWith(str, "maxnum=")) {
                    int maxnum = Integer.valueOf(str.substring("maxnum=".length()));
                    result.setMaxNum(maxnum);
                } else if (isStartsWith(str, "maxdis=")) {
                    String maxdis = str.substring("maxdis=".length());
                    result.setMaxDis(maxdis);
                } else if (isStartsWith(str, "city=")) {
                    String city = str.substring("city=".length());
                    result.setCity(city);
                } else if (str.startsWith("what=")) {
                    PointInfo point = PointInfo.createPoint(str.substring("what=".length()), coordInfo, coordSys);
                    result.setWhat(point);
                } else if (isStartsWith(str, "where=")) {
                    PointInfo point = PointInfo.createPoint(str.substring("where=".length()), coordInfo, coordSys);
                    result.setWhere(point);
                } else if (isStartsWith(str, "zoom=")) {
                    int zoom = Integer.valueOf(str.substring("zoom=".length()));
                    result.setZoom(zoom);
                } else if (isStartsWith(str, "radius=")) {
                    int radius = Integer.valueOf(str.substring("radius=".length()));
                    result.setRadius(radius);
                } else if (isStartsWith(str, "line=")) {
                    String line = str.substring("line=".length());
                    result.setLine(line);
                } else if (isStartsWith(str, "points=")) {
                    String points = str.substring("points=".length());
                    result.setPoints(points);
                } else if (isStartsWith(str, "center=")) {
                    PointInfo point = PointInfo.createPoint(str.substring("center=".length()), coordInfo, coordSys);
                    result.setCenter(point);
                } else if (isStartsWith(str, "page=")) {
                    String page = str.substring("page=".length());
                    result.setPage(page);
                } else if (isStartsWith(str, "pagesize=")) {
                    int pagesize = Integer.valueOf(str.substring("pagesize=".length()));
                    result.setPageSize(pagesize);
                } else if (isStartsWith(str, "maptype=")) {
                    String mapType = str.substring("maptype=".length());
                    result.setMapType(mapType);
                } else if (isStartsWith(str, "rc=")) {
                    int rc = Integer.valueOf(str.substring("rc=".length()));
                    result.setRc(rc);
                } else if (isStartsWith(str, "bounds=")) {
                    // Bounds take only the numeric coordInfo, not the resolved coordSys string.
                    BoundInfo bounds = BoundInfo.createBound(str.substring("bounds=".length()), coordInfo);
                    result.setBound(bounds);
                } else if (isStartsWith(str, "coordinfo=")) {
                    result.setPointType(Integer.valueOf(str.substring("coordinfo=".length())));
                } else if (isStartsWith(str, "appid=")) {
                    result.setAppSrcId(str.substring("appid=".length()));
                } else if (isStartsWith(str, "allowback=")) {
                    result.setBack2AppSrc(Integer.valueOf(str.substring("allowback=".length())));
                } else if (isStartsWith(str, "tinyurl=")) {
                    result.setTinyUrl(String.valueOf(str.substring("tinyurl=".length())));
                } else if (isStartsWith(str, "function=")) {
                    result.setFunction(String.valueOf(str.substring("function=".length())));
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Null-safe prefix test that returns false if either side is null.
     */
    private boolean isStartsWith(String target, String starter) {
        return null != target && null != starter && target.startsWith(starter);
    }
}
