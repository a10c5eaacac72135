/*
 * Builds map overlay polylines (OverLine) for driving routes, navigation, the e-map view, detours,
 * social lines and POI traffic, and attaches layered Style cascades to them. Each create method
 * gathers coordinates and per-point display levels from a RouteInfo or PoiTrafficInfo and asks the
 * shared MapViewOverLay instance to generate the line feature. It then picks a style: a plain
 * no-traffic style when traffic data is absent or uniform, or a traffic style whose cascades color
 * coordinate index ranges by jam level. setStyleName adds road-name cascades and merges
 * consecutive equal names. Apart from the singleton field there is no shared state; style builders
 * read colors and pixel sizes from the application on every call.
 */
package com.evrovan.map.android.sogounav.route;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.DriveTrafficInfo;
import com.evrovan.map.android.sogounav.route.drive.DriveTransferTools;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.mapview.DrawUtil;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.MapView.RouteSegment;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverLine.Style;
import com.evrovan.map.mobile.engine.core.OverLine.Style.Cascade;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveRoute;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveSegment;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficInfo.TrafficInfoSegment;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.navi.drive.NavParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

public class RouteMapDrawer {

    /**
     * Jam-level codes matched by the three color lookups at the end of the class; any value
     * outside 0..4 falls to the "passed" color of the palette in use.
     */
    private static final int TRAFFIC_JAMLEVEL_NOCONDITION = 0;// 未知
    private static final int TRAFFIC_JAMLEVEL_GOOD = 1;// 1级 - 通畅
    private static final int TRAFFIC_JAMLEVEL_OKAY = 2;// 2级- 缓行
    private static final int TRAFFIC_JAMLEVEL_BAD = 3;// 3级 - 拥堵
    private static final int TRAFFIC_JAMLEVEL_VERY_BAD = 4;// 4级 - 严重拥堵

    /**
     * Lazily created by getInstance; the class keeps no other fields, so every method works only
     * from its arguments and app resources.
     */
    private static RouteMapDrawer sInstance;

    private RouteMapDrawer() {

    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static RouteMapDrawer getInstance() {
        if (sInstance == null) {
            sInstance = new RouteMapDrawer();
        }
        return sInstance;
    }

    /**
     * Builds the route-planning polyline for one route; isSelect picks between the highlighted and
     * the plain look. Returns null when routeInfo or its line string is null, when
     * generateLineFeature or the style builder yields null, or when any Exception or
     * OutOfMemoryError is thrown.
     */
    public OverLine createRouteLines(RouteInfo routeInfo, TrafficInfo trafficInfo, boolean isSelect) {
        try {
            OverLine polyLine;
            OverLine.Style style = null;
            List<DriveTrafficInfo> traffics = null;
            ArrayList<Coordinate> coordnates = null;
            ArrayList<Integer> displayLevels = null;
            PreparedLineString lineString;
            // Traffic is parsed only when there is at least one segment; otherwise traffics stays
            // null and the no-traffic branch below is taken.
            if (trafficInfo != null && trafficInfo.getSegments() != null && trafficInfo.getSegments().size() > 0) {
                traffics = DriveTransferTools.parseTrafficSegment(trafficInfo.getSegments());
            }
            coordnates = new ArrayList<Coordinate>();
            displayLevels = new ArrayList<Integer>();
            if (routeInfo == null) {
                return null;
            }

            lineString = routeInfo.getLineString();
            if (lineString == null) {
                return null;
            }
            // Coordinates and display levels are copied into lists because this
            // generateLineFeature overload takes lists; the level count comes from the display
            // layer's length, not from the coordinate count.
            int coordSize = lineString.size();
            for (int i = 0; i < coordSize; i++) {
                coordnates.add(lineString.getCoordinate(i));
            }
            int levelsSize = lineString.getDisplayLayer().length;
            for (int i = 0; i < levelsSize; i++) {
                displayLevels.add(lineString.getDisplayLayer()[i]);
            }

            // removeSegmentLevel edits displayLevels using the traffic segments, and it runs
            // before generateLineFeature so the feature is built from the adjusted levels.
            if (traffics != null && traffics.size() > 0) {
                DriveTransferTools.removeSegmentLevel(displayLevels, traffics);
                // When isDriveTrafficInfoSame reports the segments as uniform, per-segment
                // coloring is skipped and the plain style is used even though traffic exists.
                if (DriveTransferTools.isDriveTrafficInfoSame(traffics)) {
                    // 创建无路况的路线
                    polyLine = MapViewOverLay.getInstance().generateLineFeature(LineString.createFromList(coordnates), displayLevels);
                    style = createNoTrafficStyle(isSelect, false);
                } else {
                    polyLine = MapViewOverLay.getInstance().generateLineFeature(LineString.createFromList(coordnates), displayLevels);
                    // The false argument marks this as a non-navigation line, so a selected route
                    // is colored with the current-line palette rather than the navigation one.
                    style = createDriveTrafficLineStyle(isSelect, traffics, coordnates, false, displayLevels);
                }

            } else {// 无路况数据
                polyLine = MapViewOverLay.getInstance().generateLineFeature(LineString.createFromList(coordnates), displayLevels);
                style = createNoTrafficStyle(isSelect, false);
            }
            if (polyLine != null && style != null) {
                polyLine.setAttachObject(null);
                // Road-name cascades are written into the style before it is attached to the line.
                setStyleName(style, routeInfo);
                polyLine.setStyle(style);
                if (!isSelect) {
                    // 只有未选中状态才显示路线名称
                    polyLine.setAnnotLayercode("overline_label2");
                }
                // Nineteen width scale factors rising from 0.5 to 1.0; createNavLines and
                // createNavOffLineLines set the same array.
                polyLine.setScales(new float[] { 0.5f, 0.6f, 0.6f, 0.65f, 0.65f, 0.7f, 0.7f, 0.75f, 0.75f, 0.8f, 0.8f, 0.85f, 0.85f, 0.9f, 0.9f, 0.95f, 0.95f, 1.0f, 1.0f });
            }
            return polyLine;
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one OverLine per entry of the POI's line-string map, all sharing a single Style.
     * Index 0 of the style body is a white base cascade; each traffic segment adds a
     * navigation-palette cascade over its start and end point indexes. An empty map gives an empty
     * list. On an exception the list built so far is returned, or null if the failure came before
     * the list was allocated, for example when poiTrafficInfo is null.
     */
    public List<OverLine> createPoiTrafficRouteLine(PoiTrafficInfo poiTrafficInfo) {
        List<OverLine> overLines = null;
        try {
            OverLine polyLine;
            HashMap<String, PreparedLineString> _hashLineStrings = poiTrafficInfo.getLineStrings();
            int maxSize = _hashLineStrings.size();
            overLines = new ArrayList<OverLine>(maxSize);

            Iterator<Entry<String, PreparedLineString>> iterator = _hashLineStrings.entrySet().iterator();
            List<TrafficInfoSegment> _lTrafficInfoSegments = poiTrafficInfo.getTrafficInfoSegmentList();

            Style lineStyle = new Style();
            int _segSize = _lTrafficInfoSegments.size();
            float _width = poiTrafficInfo.getLineWidth();
            // One slot more than there are traffic segments: slot 0 holds the white base and
            // segment k lands at slot k+1, so 3 segments make 4 cascades.
            Cascade[] bodys = new Cascade[_segSize + 1];

            Cascade bodyCursor = new Cascade();
            bodyCursor.width = (int) _width;
            bodyCursor.color = Color.WHITE;
            bodyCursor.cap = 0;

            // The loop starts at 1 to leave slot 0 for the base, so the matching segment is read
            // at i - 1.
            for (int i = 1; i < bodys.length; i++) {
                TrafficInfoSegment bean = _lTrafficInfoSegments.get(i - 1);
                Cascade bodyTransparent = new Cascade();
                bodyTransparent.cap = 0;
                bodyTransparent.color = getNavJamColor(bean.mTrafficValue);
                bodyTransparent.width = (int)_width;
                int startIndex = bean.mStartPointIndex;
                int endIndex = bean.mEndPointIndex;
                bodyTransparent.begin = startIndex;
                bodyTransparent.end = endIndex;
                // Logs every segment's index range and traffic value at error level each time this
                // method runs.
                Log.e("showPoitraffic", "mStartPointIndex..." + startIndex + ".....mEndPointIndex=" + endIndex + "....mTrafficValue=" + bean.mTrafficValue);
                bodys[i] = bodyTransparent;
            }
            // The base is stored after the loop; the order does not matter because the loop never
            // writes slot 0.
            bodys[0] = bodyCursor;
            lineStyle.body = bodys;
            // Every generated line receives the same lineStyle object, so a later change to that
            // style shows on all of them.
            while (iterator.hasNext()) {
                Entry<String, PreparedLineString> entry = iterator.next();
                PreparedLineString _value = entry.getValue();
                polyLine = MapViewOverLay.getInstance().generateLineFeature(_value);
                polyLine.setAttachObject(null);
                polyLine.setScales(poiTrafficInfo.getLevelsWidthRate());
                polyLine.setMaskable(false);
                polyLine.setStyle(lineStyle);
                // Defaults 0 and 18 stay in force for whatever part of the key cannot be parsed.
                int maxLodelLevel = 18;
                int minLodelLevel = 0;
                try {
                    // key 形如 "最小级别,最大级别"，只有一个值时最小最大级别相同
                    String[] _arraySplit = entry.getKey().split(",");
                    if (_arraySplit.length == 2) {
                        try {
                            minLodelLevel = Integer.valueOf(_arraySplit[0]);
                            maxLodelLevel = Integer.valueOf(_arraySplit[1]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            minLodelLevel = Integer.valueOf(_arraySplit[0]);
                            maxLodelLevel = Integer.valueOf(_arraySplit[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                polyLine.setMinDisplayLevel(minLodelLevel);
                polyLine.setMaxDisplayLevel(maxLodelLevel);
                overLines.add(polyLine);
            }

        } catch (Exception e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        }
        return overLines;
    };

    /**
     * Builds the navigation polyline by decoding every DriveSegment's encoded points and levels
     * and joining them into one list. For each segment, or each of its sub-segments, it appends a
     * RouteSegment holding the name and the start index in the joined list to the caller's
     * outRouteSegmentList. Those entries are appended even if the method later returns null.
     * Returns null on any Exception or OutOfMemoryError, including a null routeInfo.
     */
    public OverLine createNavLines(RouteInfo routeInfo, TrafficInfo trafficInfo, boolean isSelect, List<RouteSegment> outRouteSegmentList) {
        try {
            OverLine polyLine;
            OverLine.Style overLineStyle = null;
            List<DriveTrafficInfo> traffics = null;
            ArrayList<Coordinate> coordnates = null;
            ArrayList<Integer> displayLevels = null;
            if (trafficInfo != null && trafficInfo.getSegments() != null && trafficInfo.getSegments().size() > 0) {
                traffics = DriveTransferTools.parseTrafficSegment(trafficInfo.getSegments());
            }
            coordnates = new ArrayList<Coordinate>();
            displayLevels = new ArrayList<Integer>();

            List<DriveRoute> orginDriveRoutes = routeInfo.getOrginDriveRoutes();
            // Offset, in the joined coordinate list, of the current segment's first kept point.
            int _index = 0;
            for (DriveRoute orginDriveRoute : orginDriveRoutes) {
                for (int j = 0; j < orginDriveRoute.segments.size(); j++) {
                    DriveSegment driveSegment = orginDriveRoute.segments.get(j);
                    ArrayList<Coordinate> driveSegCoordnates = PolylineEncoder.decodePoints(driveSegment.feature.pointsTxt, 0);
                    ArrayList<Integer> driveSegDisplayLevels = PolylineEncoder.decodeNumbers(driveSegment.feature.pointsLevels);
                    // 后续分段的首点与前一段的末点重合，去掉
                    if (j > 0) {
                        driveSegCoordnates.remove(0);
                        driveSegDisplayLevels.remove(0);
                    }
                    coordnates.addAll(driveSegCoordnates);
                    displayLevels.addAll(driveSegDisplayLevels);

                    // Computed after trimming, so the offset grows by the points actually added.
                    // Example: a first segment of 5 points moves _index from 0 to 5; a second one
                    // decoded as 4 keeps 3, moving it to 8.
                    int nextSegIndex = _index + driveSegCoordnates.size();

                    // Sub-segment starts are their own pointsIndex shifted by _index. A segment
                    // without sub-segments adds one entry starting at _index.
                    if (driveSegment.segments != null && driveSegment.segments.size() > 0) {
                        for (int k = 0; k < driveSegment.segments.size(); k++) {
                            RouteSegment nextItemseSegment = new RouteSegment();
                            nextItemseSegment.name = driveSegment.segments.get(k).wayName;
                            nextItemseSegment.startIndex = _index + driveSegment.segments.get(k).feature.pointsIndex;
                            outRouteSegmentList.add(nextItemseSegment);
                        }

                    } else {
                        RouteSegment nextSegment = new RouteSegment();
                        nextSegment.name = driveSegment.wayName;
                        nextSegment.startIndex = _index;
                        outRouteSegmentList.add(nextSegment);
                    }
                    _index = nextSegIndex;

                }
            }

            // Same traffic handling as createRouteLines, but with isNavi set to true, which gives
            // the darker selected border and, for selected routes, the navigation palette.
            if (traffics != null && traffics.size() > 0) {
                DriveTransferTools.removeSegmentLevel(displayLevels, traffics);
                if (DriveTransferTools.isDriveTrafficInfoSame(traffics)) {
                    // 创建无路况的路线
                    polyLine = MapViewOverLay.getInstance().generateLineFeature(LineString.createFromList(coordnates), displayLevels);
                    polyLine.setAttachObject(null);
                    overLineStyle = createNoTrafficStyle(isSelect, true);
                } else {
                    // The style is built first here; createDriveTrafficLineStyle overwrites the
                    // last traffic segment's pointEndIndex, so it changes the traffics list.
                    overLineStyle = createDriveTrafficLineStyle(isSelect, traffics, coordnates, true, displayLevels);
                    polyLine = MapViewOverLay.getInstance().generateLineFeature(LineString.createFromList(coordnates), displayLevels);
                    if (polyLine != null && overLineStyle != null) {
                        polyLine.setAttachObject(null);
                    }
                }

            } else {// 无路况数据
                polyLine = MapViewOverLay.getInstance().generateLineFeature(LineString.createFromList(coordnates), displayLevels);
                polyLine.setAttachObject(null);
                overLineStyle = createNoTrafficStyle(isSelect, true);
            }
            if (polyLine != null && overLineStyle != null) {
                polyLine.setAttachObject(null);
                setStyleName(overLineStyle, routeInfo);
                polyLine.setStyle(overLineStyle);
                if (!isSelect) {
                    // 只有未选中状态才显示路线名称
                    polyLine.setAnnotLayercode("overline_label2");
                }
                polyLine.setScales(new float[] { 0.5f, 0.6f, 0.6f, 0.65f, 0.65f, 0.7f, 0.7f, 0.75f, 0.75f, 0.8f, 0.8f, 0.85f, 0.85f, 0.9f, 0.9f, 0.95f, 0.95f, 1.0f, 1.0f });
            }
            return polyLine;
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the e-map route line from the route's own traffic, using the 7dp e-map styles. It
     * sets no names, scales or label layer. Any Exception or OutOfMemoryError, including a null
     * routeInfo or line string, makes it return null.
     */
    public OverLine createEMapRouteLine(RouteInfo routeInfo) {
        try {
            List<DriveTrafficInfo> traffics;
            OverLine polyLine;
            Style style = null;
            TrafficInfo trafficInfo = routeInfo.getTraffic();
            if (trafficInfo != null && trafficInfo.getSegments() != null && trafficInfo.getSegments().size() > 0) {
                traffics = DriveTransferTools.parseTrafficSegment(trafficInfo.getSegments());
            } else {
                traffics = null;
            }
            ArrayList<Coordinate> coordnates = new ArrayList<Coordinate>();
            ArrayList<Integer> displayLevels = new ArrayList<Integer>();
            int coordSize = routeInfo.getLineString().size();
            for (int i = 0; i < coordSize; i++) {
                coordnates.add(routeInfo.getLineString().getCoordinate(i));
            }
            int levelsSize = routeInfo.getLineString().getDisplayLayer().length;
            for (int i = 0; i < levelsSize; i++) {
                displayLevels.add(routeInfo.getLineString().getDisplayLayer()[i]);
            }

            // Display levels are adjusted before the feature is generated, as in the other
            // builders.
            if (traffics != null && traffics.size() > 0) {
                DriveTransferTools.removeSegmentLevel(displayLevels, traffics);
            }
            // The feature is generated once and styled afterwards. Only the multi-color path
            // checks polyLine for null; on the other paths a null feature throws, and the catch
            // blocks turn that into a null result.
            polyLine = MapViewOverLay.getInstance().generateLineFeature(LineString.createFromList(coordnates), displayLevels);

            if (traffics != null && traffics.size() > 0) {
                if (DriveTransferTools.isDriveTrafficInfoSame(traffics)) {
                    // 创建无路况的路线
                    polyLine.setStyle(createEMapNoTrafficStyle());
                } else {
                    style = createEMapTrafficStyle(traffics, coordnates);
                    if (polyLine != null && style != null) {
                        polyLine.setStyle(style);
                    }

                }

            } else {// 无路况数据
                polyLine.setStyle(createEMapNoTrafficStyle());
            }
            return polyLine;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a detour line from startIndex to the end of the route's line string. Returns null
     * when the line string is null or has no more than startIndex points. Example: 10 points with
     * startIndex 4 gives 6 points, taken from source indexes 4..9, and the first of them has its
     * level forced to 0.
     */
    public OverLine createBypassLines(RouteInfo routeInfo, int startIndex) {
        try {
            if (routeInfo.getLineString() != null && routeInfo.getLineString().size() > startIndex) {
                OverLine polyLine;
                PreparedLineString lineString;
                LineString geometry;
                lineString = routeInfo.getLineString();
                // Coordinates come from the underlying LineString geometry, while the levels come
                // from the prepared string's display layer, indexed with the same source index.
                geometry = lineString.getLineString();
                int coordSize = lineString.size() - startIndex;
                int[] orginLevels = lineString.getDisplayLayer();
                Coordinate[] coordnates = new Coordinate[coordSize];
                int[] displayLevels = new int[coordSize];

                for (int i = 0; i < coordSize; i++) {
                    int orginIndex = startIndex + i;
                    coordnates[i] = geometry.getCoordinate(orginIndex);
                    if (i == 0) {// 把绕行交点对应level设为0其余的保持原状态
                        displayLevels[i] = 0;
                    } else {
                        displayLevels[i] = orginLevels[orginIndex];
                    }
                }
                PreparedLineString rePreparedLineString = new PreparedLineString(coordnates, displayLevels, null);
                polyLine = MapViewOverLay.getInstance().generateLineFeature(rePreparedLineString);
                // The detour look replaces any style the generated feature had.
                setBypassLineStyle(polyLine);
                return polyLine;
            }
        } catch (OutOfMemoryError e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Applies the detour look as three cascades in array order: a 7dp black body, a grey-blue fill
     * 2dp narrower with cap 0, and a cascade that repeats a tilted bitmap. A null line is ignored.
     * The bitmap is created again on every call.
     */
    public void setBypassLineStyle(OverLine overLine) {
        if (overLine == null) {
            return;
        }
        int colorBody = Color.parseColor("#000000");
        int bodyWidth = ViewUtils.getPixel(SysUtils.getApp(), 7.0f);
        int cirlWDithd = ViewUtils.getPixel(SysUtils.getApp(), 16.0f);
        int cirlHeight = ViewUtils.getPixel(SysUtils.getApp(), 6.0f);
        int transparentColor = Color.parseColor("#720000");
        Bitmap circleBitmap = DrawUtil.getTilteddBitMap(SysUtils.getApp(), cirlWDithd, cirlHeight, transparentColor);

        Cascade transparent = new Cascade();
        transparent.frontSpace = 0;
        transparent.backSpace = 0;
        transparent.image = circleBitmap;
        transparent.color = Color.WHITE;
        transparent.width = cirlHeight;

        Cascade body = new Cascade();
        body.color = colorBody;
        body.width = bodyWidth;

        Cascade fill = new Cascade();
        int colorFill = Color.parseColor("#74859C");
        fill.color = colorFill;
        fill.width = bodyWidth - ViewUtils.getPixel(SysUtils.getApp(), 2.0f);
        fill.cap = 0;

        Style style = new Style();
        style.body = new Cascade[] { body, fill, transparent };
        overLine.setStyle(style);
    }

    /**
     * The e-map style for routes without traffic: a light-blue body across the whole line,
     * followed by a cascade with begin and end both set to 0. Widths are 7dp converted to pixels.
     */
    private static Style createEMapNoTrafficStyle() {
        Style style = null;
        int BODY_WIDTH = ViewUtils.getPixel(SysUtils.getApp(), 7.0f);
        Cascade body_arrow = new Cascade();
        body_arrow.color = Color.parseColor("#90c5ff");
        body_arrow.width = BODY_WIDTH;
        body_arrow.cap = 0;

        Cascade transparent = new Cascade();
        transparent.begin = 0;
        transparent.width = BODY_WIDTH;
        transparent.end = 0;
        transparent.color = Color.parseColor("#9fb5ca");

        style = new Style();
        style.body = new Cascade[] { body_arrow, transparent };
        return style;
    }

    /**
     * The e-map traffic style: slot 0 is a white 7dp base, slots 1..n color the traffic segments
     * with the navigation palette, and the last slot is the begin=end=0 cascade. Inner widths
     * subtract 4 raw pixels, not dp. Returns null when either list is null.
     */
    private Style createEMapTrafficStyle(List<DriveTrafficInfo> traffics, ArrayList<Coordinate> coordnates) {
        if (traffics == null || coordnates == null) {
            return null;
        }
        int trafficSize = traffics.size();
        if (trafficSize > 0) {
            int lastIndex = trafficSize - 1;
            // The last traffic segment is stretched to end at the final coordinate, so coloring
            // reaches the end of the line; this writes into the caller's DriveTrafficInfo. With an
            // empty coordinate list the value becomes -1.
            traffics.get(lastIndex).pointEndIndex = coordnates.size() - 1;
        }
        Style style = new Style();
        int size = traffics.size();
        int BODY_WIDTH = ViewUtils.getPixel(SysUtils.getApp(), 7.0f);
        // Two slots more than there are segments: with 3 segments the body has 5 cascades, namely
        // base 0, segments 1..3 and final 4.
        Cascade[] body = new Cascade[size + 2];
        Cascade body_arrow = new Cascade();
        body_arrow.color = Color.WHITE;
        body_arrow.width = BODY_WIDTH;
        body[0] = body_arrow;

        Cascade transparent = new Cascade();
        transparent.begin = 0;
        transparent.width = BODY_WIDTH - 4;
        transparent.end = 0;
        transparent.color = Color.parseColor("#9fb5ca");
        body[body.length - 1] = transparent;

        for (int i = 0; i < traffics.size(); i++) {
            DriveTrafficInfo jamSegment = traffics.get(i);
            Cascade body_transparent = new Cascade();
            body_transparent.cap = 0;
            body_transparent.color = getNavJamColor(jamSegment.jamLevel);
            body_transparent.width = BODY_WIDTH - 4;
            int start = jamSegment.pointStartindex;
            int end = jamSegment.pointEndIndex;
            // Indexes past the line are clamped to the last coordinate: with 100 coordinates, an
            // end of 120 becomes 99.
            if (start >= coordnates.size()) {
                start = coordnates.size() - 1;
            }
            if (end >= coordnates.size()) {
                end = coordnates.size() - 1;
            }
            body_transparent.begin = start;
            body_transparent.end = end;
            body[i + 1] = body_transparent;
        }
        style.body = body;
        return style;
    }

    /**
     * Builds a social line with level 0 for every point. Returns null for a null or empty list.
     * Only OutOfMemoryError is caught, which leaves polyLine null; any other exception reaches the
     * caller.
     */
    public OverLine createSocialLine(List<Coordinate> coordnates) {
        if (coordnates == null || coordnates.size() <= 0) {
            return null;
        }

        OverLine polyLine = null;
        try {
            ArrayList<Integer> displayLevels = new ArrayList<Integer>();

            for (int i = 0; i < coordnates.size(); i++) {
                displayLevels.add(0);
            }

            polyLine = MapViewOverLay.getInstance().generateLineFeature(LineString.createFromList(coordnates), displayLevels);
            polyLine.setAttachObject(null);
            setSocialLineStyle(polyLine);
        } catch (OutOfMemoryError e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        }

        return polyLine;
    }

    /**
     * Three cascades in array order: a 9dp layer with color 0, which is fully transparent in
     * Android's ARGB ints; a 12dp-plus-2px layer repeating a red square bitmap; and a 5dp grey
     * core with cap 2.
     */
    private void setSocialLineStyle(OverLine polyLine) {

        int BODY_WIDTH = ViewUtils.getPixel(SysUtils.getApp(), 12.0f);
        int LAYER_WIDTH = ViewUtils.getPixel(SysUtils.getApp(), 9.0f);
        int FILL_WITDH = ViewUtils.getPixel(SysUtils.getApp(), 5.0f);
        int CYCLE_WIDTH = ViewUtils.getPixel(SysUtils.getApp(), 16.0f);
        int BODY_COLOR = Color.parseColor("#e74125");
        int FILL_COLOR = Color.parseColor("#a6a6a6");

        Cascade unlinedRouteGuide3 = new Cascade();
        unlinedRouteGuide3.color = 0;
        unlinedRouteGuide3.width = LAYER_WIDTH;

        Bitmap squareBitmap = DrawUtil.getSquareBtiMap(SysUtils.getApp(), CYCLE_WIDTH, BODY_WIDTH, BODY_COLOR);
        Cascade unlinedRouteGuide4 = new Cascade();
        unlinedRouteGuide4.image = squareBitmap;
        unlinedRouteGuide4.width = BODY_WIDTH + 2;
        unlinedRouteGuide4.color = Color.WHITE;

        Cascade unlinedRouteGuide2 = new Cascade();
        unlinedRouteGuide2.color = FILL_COLOR;
        unlinedRouteGuide2.width = FILL_WITDH;
        unlinedRouteGuide2.cap = 2;

        Style lineStyle = new Style();
        lineStyle.body = new Cascade[] { unlinedRouteGuide3, unlinedRouteGuide4, unlinedRouteGuide2 };
        polyLine.setStyle(lineStyle);
    }

    /**
     * Builds the line for an offline route plan. Segment starts are taken straight from each
     * segment's or sub-segment's mStartPointIndex, with no running offset as in createNavLines,
     * and are appended to outRouteSegmentList. The route's prepared line string is drawn as it is,
     * always with the no-traffic navigation style. Returns null on any Exception or
     * OutOfMemoryError.
     */
    public OverLine createNavOffLineLines(RouteInfo routeInfo, boolean isSelect, List<RouteSegment> outRouteSegmentList) {
        try {

            List<DriveRoute> orginDriveRoutes = routeInfo.getOrginDriveRoutes();
            for (DriveRoute orginDriveRoute : orginDriveRoutes) {
                for (int j = 0; j < orginDriveRoute.segments.size(); j++) {
                    DriveSegment driveSegment = orginDriveRoute.segments.get(j);
                    if (driveSegment.segments != null && driveSegment.segments.size() > 0) {
                        // 如果有合并流程，按该流程走
                        for (int _l = 0; _l < driveSegment.segments.size(); _l++) {
                            RouteSegment nextItemseSegment = new RouteSegment();
                            nextItemseSegment.name = driveSegment.segments.get(_l).wayName;
                            nextItemseSegment.startIndex = driveSegment.segments.get(_l).mStartPointIndex;
                            outRouteSegmentList.add(nextItemseSegment);
                        }

                    } else {
                        // 没有合并流程，就以原始流程走
                        RouteSegment nextSegment = new RouteSegment();
                        nextSegment.name = driveSegment.wayName;
                        nextSegment.startIndex = driveSegment.mStartPointIndex;
                        outRouteSegmentList.add(nextSegment);
                    }

                }
            }

            OverLine polyLine;
            OverLine.Style overLineStyle = null;
            // This overload takes the prepared string directly, so its own display levels are used
            // without any traffic adjustment.
            polyLine = MapViewOverLay.getInstance().generateLineFeature(routeInfo.getLineString());
            polyLine.setAttachObject(null);

            // 创建无路况的路线
            overLineStyle = createNoTrafficStyle(isSelect, true);

            if (overLineStyle != null) {
                polyLine.setAttachObject(null);
                setStyleName(overLineStyle, routeInfo);
                polyLine.setStyle(overLineStyle);
                if (!isSelect) {
                    // 只有未选中状态才显示路线名称
                    polyLine.setAnnotLayercode("overline_label2");
                }
                polyLine.setScales(new float[] { 0.5f, 0.6f, 0.6f, 0.65f, 0.65f, 0.7f, 0.7f, 0.75f, 0.75f, 0.8f, 0.8f, 0.85f, 0.85f, 0.9f, 0.9f, 0.95f, 0.95f, 1.0f, 1.0f });
            }
            return polyLine;
        } catch (OutOfMemoryError e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (Global.DEBUG) {
                e.printStackTrace();
            }

        }
        return null;
    }

    // 计算路线各段道路名称及其起止点，离线规划方案与在线方案的索引来源不同
    public void setStyleName(OverLine.Style overLineStyle, RouteInfo routeInfo) {
        // The result replaces overLineStyle.names only at the end. If anything throws earlier,
        // including a null style or route, the names the style already had are kept.
        try {
            ArrayList<Cascade> nameCascadeList = new ArrayList<OverLine.Style.Cascade>();
            // Offline plans carry explicit start and end indexes on each segment and sub-segment,
            // so no counting is needed.
            if (NavParseUtil.isCurrentOffLineScheme(routeInfo)) {
                List<DriveRoute> orginDriveRoutes = routeInfo.getOrginDriveRoutes();
                for (DriveRoute orginDriveRoute : orginDriveRoutes) {
                    for (int j = 0; j < orginDriveRoute.segments.size(); j++) {
                        DriveSegment driveSegment = orginDriveRoute.segments.get(j);

                        if (driveSegment.segments != null && driveSegment.segments.size() > 0) {
                            // 如果有合并流程，按该流程走
                            for (int k = 0; k < driveSegment.segments.size(); k++) {
                                DriveSegment nextItemseSegment = driveSegment.segments.get(k);

                                Cascade cascade = new Cascade();
                                cascade.name = getWayName(nextItemseSegment.wayName);
                                cascade.begin = nextItemseSegment.mStartPointIndex;
                                cascade.end = nextItemseSegment.mEndPointIndex;
                                addCascade(nameCascadeList, cascade);
                            }
                        } else {
                            // 没有合并流程，就以原始流程走
                            Cascade cascade = new Cascade();
                            cascade.name = getWayName(driveSegment.wayName);
                            cascade.begin = driveSegment.mStartPointIndex;
                            cascade.end = driveSegment.mEndPointIndex;
                            addCascade(nameCascadeList, cascade);
                        }
                    }
                }

            } else {
                // 官方路线，可以直接取segment中的index值
                int startpinter = 0, endpinter = 0;
                List<DriveRoute> orginDriveRoutes = routeInfo.getOrginDriveRoutes();
                for (DriveRoute orginDriveRoute : orginDriveRoutes) {
                    for (int j = 0; j < orginDriveRoute.segments.size(); j++) {
                        DriveSegment driveSegment = orginDriveRoute.segments.get(j);
                        if (driveSegment.segments != null && driveSegment.segments.size() > 0) {
                            // 如果有合并流程，按该流程走

                            startpinter = startpinter + (driveSegment.feature.pointsCount - 1);
                            for (int k = 0; k < driveSegment.segments.size(); k++) {
                                DriveSegment nextItemseSegment = driveSegment.segments.get(k);

                                Cascade cascade = new Cascade();
                                cascade.name = getWayName(nextItemseSegment.wayName);
                                cascade.begin = nextItemseSegment.feature.pointsIndex;
                                cascade.end = nextItemseSegment.feature.pointsEndIndex;
                                addCascade(nameCascadeList, cascade);
                            }

                        } else {
                            // 没有合并流程，就以原始流程走
                            Cascade cascade = new Cascade();
                            cascade.name = getWayName(driveSegment.wayName);
                            cascade.begin = startpinter;
                            endpinter = startpinter + (driveSegment.feature.pointsCount - 1);
                            cascade.end = endpinter;
                            startpinter = endpinter;
                            addCascade(nameCascadeList, cascade);
                        }

                    }
                }
            }
            // Copied into an array of exact size, since the style keeps names as an array.
            Cascade[] nameCascades = new Cascade[nameCascadeList.size()];
            nameCascadeList.toArray(nameCascades);
            overLineStyle.names = nameCascades;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the text before the first "/": "A/B" becomes "A", and "/B" becomes an empty name.
     * Values that NullUtils.isNotNull rejects are returned unchanged. A name made only of slashes
     * splits into an empty array, so indexing it throws, and setStyleName's catch leaves the names
     * unset.
     */
    private String getWayName(String wayname) {
        if (NullUtils.isNotNull(wayname)) {
            return wayname.split("/")[0];
        }
        return wayname;
    }

    // 与上一段同名时合并为一段
    private void addCascade(ArrayList<Cascade> nameCascadeList, Cascade cascade) {
        if (nameCascadeList.size() > 0) {
            Cascade lastCascade = nameCascadeList.get(nameCascadeList.size() - 1);
            if (lastCascade == null) {
                nameCascadeList.add(cascade);
                return;
            }

            if (NullUtils.isNotNull(lastCascade.name) && lastCascade.name.equals(cascade.name)) {
                lastCascade.end = cascade.end;
            } else {
                nameCascadeList.add(cascade);
            }
        } else {
            nameCascadeList.add(cascade);
        }
    }

    /**
     * 
     * 创建路线无交通信息实线样式
     */
    private OverLine.Style createNoTrafficStyle(boolean isSelect, boolean isNavi) {
        if (isSelect) {
            return createNoTrafficSelectStyle(isNavi);
        } else {
            return createNoTrafficUnSelectStyle(SysUtils.getColor(R.color.sogounav_route_line_unselect_bacoground),
                SysUtils.getColor(R.color.sogounav_route_line_unselect_foreground),
                ViewUtils.getPixel(SysUtils.getApp(), 10.0f));
        }
    }

    /**
     * Three cascades: body1color at full width, body2color 2dp narrower with cap 0, then the
     * begin=end=0 cascade at that inner width. The parameter body2width sets the outer width.
     */
    private OverLine.Style createNoTrafficUnSelectStyle(int body1color, int body2color, int body2width) {
        Style style = null;
        Cascade body_arrow = new Cascade();
        body_arrow.color = body1color;
        body_arrow.width = body2width;
        Cascade body_center = new Cascade();
        body_center.color = body2color;
        body_center.width = body2width - ViewUtils.getPixel(SysUtils.getApp(), 2.0f);
        body_center.cap = 0;

        Cascade transparent = new Cascade();
        transparent.begin = 0;
        transparent.width = body2width - ViewUtils.getPixel(SysUtils.getApp(), 2.0f);
        transparent.end = 0;
        transparent.color = Color.parseColor("#9fb5ca");
        style = new Style();
        style.body = new Cascade[] { body_arrow, body_center, transparent };
        return style;
    }

    /**
     * 
     * 创建路线交通信息样式
     */
    public OverLine.Style createDriveTrafficLineStyle(boolean isChoosed, List<DriveTrafficInfo> traffics, ArrayList<Coordinate> coordnates, boolean isNavigation, ArrayList<Integer> displayLevels) {
        if (traffics == null || coordnates == null) {
            return null;
        }
        int trafficSize = traffics.size();
        if (trafficSize > 0) {
            int lastIndex = trafficSize - 1;
            traffics.get(lastIndex).pointEndIndex = coordnates.size() - 1;
        }
        Style style = new Style();
        int size = traffics.size();
        // The width is 12dp on both paths; navigation only changes the border color to the darker
        // grey.
        int BODY_WIDTH = ViewUtils.getPixel(SysUtils.getApp(), 12.0f);
        int colorFirst = Color.parseColor("#666666");
        if (isNavigation) {
            BODY_WIDTH = ViewUtils.getPixel(SysUtils.getApp(), 12.0f);
            colorFirst = Color.parseColor("#4e4e4e");
        }

        // 路有方向箭头
        Cascade[] body = new Cascade[size + 3];
        Bitmap arrowBitmap = DrawUtil.getArrowBtiMap(SysUtils.getApp(), ViewUtils.getPixel(SysUtils.getApp(), 32.0f), ViewUtils.getPixel(SysUtils.getApp(), 8.0f),
                Color.parseColor("#FFFFFF"));
        Cascade firstLayerArrow = new Cascade();
        firstLayerArrow.image = arrowBitmap;
        firstLayerArrow.width = ViewUtils.getPixel(SysUtils.getApp(), 9.0f);
        firstLayerArrow.color = Color.WHITE;
        Cascade first = new Cascade();
        // For an unselected route the border color depends on the page being shown: blue on
        // RouteDriveDetailPage, grey elsewhere or when there is no current page.
        if (isChoosed) {
            first.color = colorFirst;
        } else {
            Page currentPage = SysUtils.getCurrentPage();
            if (currentPage != null && currentPage instanceof RouteDriveDetailPage) {
                first.color = Color.parseColor("#0154a6");
            } else {
                first.color = Color.parseColor("#828381");
            }
        }

        first.width = BODY_WIDTH;
        body[0] = first;

        Cascade transparent = new Cascade();
        transparent.begin = 0;
        // Inner layers are 12dp minus 2 × 1dp, so the border stays visible for 1dp on each side.
        transparent.width = BODY_WIDTH - ViewUtils.getPixel(SysUtils.getApp(), 1.0f) * 2;
        transparent.end = 0;
        transparent.color = Color.parseColor("#9fb5ca");
        body[body.length - 1] = transparent;

        // Palette choice: selected navigation lines use the navigation colors, selected planning
        // lines use the current-line colors, and unselected lines always use the "other" colors.
        if (isChoosed) {

            for (int i = 0; i < traffics.size(); i++) {
                DriveTrafficInfo jamSegment = traffics.get(i);
                Cascade body_transparent = new Cascade();
                body_transparent.cap = 0;

                if (!isNavigation) {
                    body_transparent.color = getJamColorCurrentLine(jamSegment.jamLevel);
                } else {
                    body_transparent.color = getNavJamColor(jamSegment.jamLevel);
                }
                body_transparent.width = BODY_WIDTH - ViewUtils.getPixel(SysUtils.getApp(), 1.0f) * 2;
                int start = jamSegment.pointStartindex;
                int end = jamSegment.pointEndIndex;
                // Same clamping as the e-map style: start or end past the line becomes the last
                // coordinate index.
                if (start >= coordnates.size()) {
                    start = coordnates.size() - 1;
                }
                if (end >= coordnates.size()) {
                    end = coordnates.size() - 1;
                }
                body_transparent.begin = start;
                body_transparent.end = end;
                body[i + 1] = body_transparent;

            }
            body[body.length - 2] = firstLayerArrow;
        } else {

            for (int i = 0; i < size; i++) {
                DriveTrafficInfo jamSegment = traffics.get(i);
                Cascade body_transparent = new Cascade();
                body_transparent.cap = 0;

                body_transparent.color = getJamColor(jamSegment.jamLevel);
                body_transparent.width = BODY_WIDTH - ViewUtils.getPixel(SysUtils.getApp(), 1.0f) * 2;
                int start = jamSegment.pointStartindex;
                int end = jamSegment.pointEndIndex;
                if (start >= coordnates.size()) {
                    start = coordnates.size() - 1;
                }
                if (end >= coordnates.size()) {
                    end = coordnates.size() - 1;
                }
                body_transparent.begin = start;
                body_transparent.end = end;
                body[i + 1] = body_transparent;

            }

        }

        style.body = body;

        return style;
    }

    /**
     * Four cascades in array order: a 12dp border (darker when isNavi), a light-blue body 2dp
     * narrower, the 9dp white arrow pattern, and the begin=end=0 cascade.
     */
    private OverLine.Style createNoTrafficSelectStyle(boolean isNavi) {
        Style style = null;
        int colorFirst = Color.parseColor("#666666");
        int BODY_WIDTH = ViewUtils.getPixel(SysUtils.getApp(), 12.0f);
        if (isNavi) {
            colorFirst = Color.parseColor("#4e4e4e");
        }
        Bitmap arrowBitmap = DrawUtil.getArrowBtiMap(SysUtils.getApp(), ViewUtils.getPixel(SysUtils.getApp(), 32.0f), ViewUtils.getPixel(SysUtils.getApp(), 8.0f),
                Color.parseColor("#FFFFFF"));
        Cascade firstLayerArrow = new Cascade();
        firstLayerArrow.image = arrowBitmap;
        firstLayerArrow.width = ViewUtils.getPixel(SysUtils.getApp(), 9.0f);
        firstLayerArrow.color = Color.WHITE;
        Cascade first = new Cascade();
        first.color = colorFirst;
        first.width = BODY_WIDTH;
        Cascade body_arrow = new Cascade();
        body_arrow.color = Color.parseColor("#90c5ff");
        body_arrow.width = BODY_WIDTH - ViewUtils.getPixel(SysUtils.getApp(), 2.0f);
        body_arrow.cap = 0;

        Cascade transparent = new Cascade();
        transparent.begin = 0;
        transparent.width = BODY_WIDTH - ViewUtils.getPixel(SysUtils.getApp(), 2.0f);
        transparent.end = 0;
        transparent.color = Color.parseColor("#9fb5ca");

        style = new Style();
        style.body = new Cascade[] { first, body_arrow, firstLayerArrow, transparent };
        return style;
    }

    /**
     * Colors for the selected route in planning mode. The "passed" color is resolved first and
     * kept for any code outside 0..4, such as 5 or -1.
     */
    private static int getJamColorCurrentLine(int jamLevel) {

        int color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_current_passed);

        switch (jamLevel) {
            case TRAFFIC_JAMLEVEL_NOCONDITION:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_current_nocondition);
                break;
            case TRAFFIC_JAMLEVEL_GOOD:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_current_good);
                break;
            case TRAFFIC_JAMLEVEL_OKAY:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_current_okay);
                break;
            case TRAFFIC_JAMLEVEL_BAD:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_current_bad);
                break;
            case TRAFFIC_JAMLEVEL_VERY_BAD:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_current_very_bad);
                break;

        }
        return color;
    }

    /**
     * Navigation palette with the same mapping as getJamColorCurrentLine; unknown codes get the
     * navigation "passed" color.
     */
    private static int getNavJamColor(int jamLevel) {
        int color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_navi_passed);

        switch (jamLevel) {
            case TRAFFIC_JAMLEVEL_NOCONDITION:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_navi_nocondition);
                break;
            case TRAFFIC_JAMLEVEL_GOOD:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_navi_good);
                break;
            case TRAFFIC_JAMLEVEL_OKAY:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_navi_okay);
                break;
            case TRAFFIC_JAMLEVEL_BAD:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_navi_bad);
                break;
            case TRAFFIC_JAMLEVEL_VERY_BAD:
                color = SysUtils.getColor(R.color.sogounav_traffic_jamlevel_navi_very_bad);
                break;
        }
        return color;
    }

    /**
     * Palette for unselected routes; it returns from each case, and any unmatched code falls
     * through to the "passed" color.
     */
    private static int getJamColor(int jamLevel) {

        switch (jamLevel) {
            case TRAFFIC_JAMLEVEL_NOCONDITION:
                return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_other_nocondition);
            case TRAFFIC_JAMLEVEL_GOOD:
                return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_other_good);
            case TRAFFIC_JAMLEVEL_OKAY:
                return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_other_okay);
            case TRAFFIC_JAMLEVEL_BAD:
                return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_other_bad);
            case TRAFFIC_JAMLEVEL_VERY_BAD:
                return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_other_very_bad);

        }
        return SysUtils.getColor(R.color.sogounav_traffic_jamlevel_other_passed);
    }

}
