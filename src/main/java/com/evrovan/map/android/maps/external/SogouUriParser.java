/*
 * Parses map_api URIs with either of two fixed prefixes into a RequestParamsGeneric. After the
 * prefix is cut, the query is split on &. A first pass settles the coordinate info and system so
 * that the second pass can build every point with them, wherever those keys appear. The second
 * pass copies each known key into the matching setter; unknown keys are ignored, and a repeated
 * key keeps its last valid value.
 */
package com.evrovan.map.android.maps.external;

import android.text.TextUtils;

public class SogouUriParser extends UriParser {

    @Override
    protected QueryBuilder createRequest(String uri) {
        return parseRequest(uri);
    }

    /**
     * Unlike the other parsers, this one does not trim the source, so leading whitespace gets it
     * rejected.
     */
    public boolean canParse(String source) {
        if (source == null) {
            return false;
        }

        if (source.startsWith("http://map.evrovan.com/map_api?")) {
            return true;
        } else if (source.startsWith("sgmap://map.evrovan.com/map_api?")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for anything canParse rejects; values are taken as they stand, with no URI
     * decoding here.
     */
    protected RequestParamsGeneric parseRequest(String uri) {
        if (!canParse(uri)) {
            return null;
        }

        if (uri.startsWith("http://map.evrovan.com/map_api?")) {
            uri = uri.substring("http://map.evrovan.com/map_api?".length());

        } else if (uri.startsWith("sgmap://map.evrovan.com/map_api?")) {
            uri = uri.substring("sgmap://map.evrovan.com/map_api?".length());

        }

        RequestParamsGeneric requestParams = new RequestParamsGeneric();

        String[] params = uri.split("&");

        // Defaults used when neither coordinfo nor coordsys is given: GCJ-02 and 0.
        String coordSys = "GCJ-02";
        int coordInfo = 0;

        // 预先处理坐标类型
        for (String s : params) {
            s = s.trim();

            // coordinfo wins over coordsys: it sets the system from its bit pattern and ends the
            // pass, so a coordsys after it is never read and one before it is overwritten.
            // coordinfo=8 gives binary 1000 and the system WGS_84. A non-numeric coordinfo throws
            // before the break and is skipped like any bad segment.
            try {
                if (hasPrefix(s, "coordinfo=")) {
                    coordInfo = Integer.valueOf(s.substring("coordinfo=".length()));

                    // 必须先转为二进制字符串
                    coordSys = UriParser.coordSysFromCode(Integer.toBinaryString(coordInfo));
                    break;
                } else if (hasPrefix(s, "coordsys=")) {
                    s = s.substring("coordsys=".length());
                    if (!TextUtils.isEmpty(s)) {
                        coordSys = s;
                    }
                }
            } catch (Exception e) {
            }
        }

        // Stored before the second pass; a later coordinfo= segment sets the same value again.
        requestParams.setCoordInfo(coordInfo);
        requestParams.setCoordSys(coordSys);

        for (String s : params) {
            s = s.trim();

            // Each segment has its own try, so a bad number such as zoom=x drops only that key. No
            // two prefixes overlap (page= is not a prefix of pagesize=), so the order of the chain
            // does not change which branch is taken.
            try {
                if (hasPrefix(s, "from=")) {
                    String value = s.substring("from=".length());
                    // Points use the coordInfo and coordSys fixed by the first pass, so a from=
                    // placed before coordinfo= still gets the right system.
                    requestParams.setFrom(PointInfo.createPoint(value, coordInfo, coordSys));
                } else if (hasPrefix(s, "to=")) {
                    String value = s.substring("to=".length());
                    requestParams.setTo(PointInfo.createPoint(value, coordInfo, coordSys));
                } else if (hasPrefix(s, "by=")) {
                    String value = s.substring("by=".length());
                    // setBy keeps only d, b or w; any other value leaves the default empty string.
                    requestParams.setBy(value);
                } else if (hasPrefix(s, "tactic=")) {
                    String value = s.substring("tactic=".length());
                    requestParams.setTactic(Integer.valueOf(value));
                } else if (hasPrefix(s, "sw=")) {
                    String value = s.substring("sw=".length());
                    requestParams.setSw(Integer.valueOf(value));
                } else if (hasPrefix(s, "maxnum=")) {
                    String value = s.substring("maxnum=".length());
                    requestParams.setMaxNum(Integer.valueOf(value));
                } else if (hasPrefix(s, "maxdis=")) {
                    String value = s.substring("maxdis=".length());
                    requestParams.setMaxDis(value);
                } else if (hasPrefix(s, "city=")) {
                    String value = s.substring("city=".length());
                    requestParams.setCity(value);
                } else if (s.startsWith("what=")) {
                    String value = s.substring("what=".length());
                    requestParams.setWhat(PointInfo.createPoint(value, coordInfo, coordSys));
                } else if (hasPrefix(s, "where=")) {
                    String value = s.substring("where=".length());
                    requestParams.setWhere(PointInfo.createPoint(value, coordInfo, coordSys));
                } else if (hasPrefix(s, "zoom=")) {
                    String value = s.substring("zoom=".length());
                    // setZoom clamps through clampZoom, so zoom=25 is stored as 18.
                    requestParams.setZoom(Integer.valueOf(value));
                } else if (hasPrefix(s, "radius=")) {
                    String value = s.substring("radius=".length());
                    requestParams.setRadius(Integer.valueOf(value));
                } else if (hasPrefix(s, "line=")) {
                    String value = s.substring("line=".length());
                    requestParams.setLine(value);
                } else if (hasPrefix(s, "points=")) {
                    String value = s.substring("points=".length());
                    requestParams.setPoints(value);
                } else if (hasPrefix(s, "center=")) {
                    String value = s.substring("center=".length());
                    requestParams.setCenter(PointInfo.createPoint(value, coordInfo, coordSys));
                } else if (hasPrefix(s, "page=")) {
                    String value = s.substring("page=".length());
                    requestParams.setPage(value);
                } else if (hasPrefix(s, "pagesize=")) {
                    String value = s.substring("pagesize=".length());
                    requestParams.setPageSize(Integer.valueOf(value));
                } else if (hasPrefix(s, "maptype=")) {
                    String value = s.substring("maptype=".length());
                    requestParams.setMapType(value);
                } else if (hasPrefix(s, "rc=")) {
                    String value = s.substring("rc=".length());
                    requestParams.setRc(Integer.valueOf(value));
                } else if (hasPrefix(s, "bounds=")) {
                    String value = s.substring("bounds=".length());
                    // Bounds take only the coordinate info, not the system.
                    requestParams.setBounds(BoundInfo.createBound(value, coordInfo));
                } else if (hasPrefix(s, "coordinfo=")) {
                    String value = s.substring("coordinfo=".length());
                    requestParams.setCoordInfo(Integer.valueOf(value));
                } else if (hasPrefix(s, "appid=")) {
                    String value = s.substring("appid=".length());
                    requestParams.setAppId(value);
                } else if (hasPrefix(s, "allowback=")) {
                    String value = s.substring("allowback=".length());
                    // Any nonzero number allows going back; allowback=0 forbids it.
                    requestParams.setAllowBack(Integer.valueOf(value));
                } else if (hasPrefix(s, "tinyurl=")) {
                    String value = s.substring("tinyurl=".length());
                    requestParams.setTinyUrl(String.valueOf(value));
                } else if (hasPrefix(s, "function=")) {
                    String value = s.substring("function=".length());
                    requestParams.setFunction(String.valueOf(value));
                }

            } catch (Exception e) {
            }
        }

        return requestParams;
    }

    /**
     * Returns false for a null source or prefix instead of throwing.
     */
    private boolean hasPrefix(String source, String prefix) {
        if (source == null || prefix == null) {
            return false;
        }

        return source.startsWith(prefix);
    }
}
