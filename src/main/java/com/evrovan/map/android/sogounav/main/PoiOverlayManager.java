/*
 * Builds and tracks the map overlays for search results: POI and feature markers, structured
 * markers, lines and polygons made from POI or division geometry. Every overlay is created through
 * the MapViewOverLay singleton and recorded in a list for its group, so each group can be shown,
 * hidden or cleared on its own. Marker click handlers are kept in one map keyed by marker, and
 * each marker's onClick looks up its handler at click time, so removing the entry stops the
 * callback. Line and edge widths are converted from dp once in the constructor using the main
 * activity as context. Some clear methods only take overlays off the map and keep the list for a
 * later show; others also empty the list.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.b.MapClickListener;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.search.poi.SearchResultOperate.SearchResultHelperDraw;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.OverPolygon;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.protos.PoiSearchMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 管理POI层-所有覆盖物类
 *
 */
public class PoiOverlayManager {
    /**
     * Markers from createFeaturePoint and addPoiMarker. Emptied by clearPoiMarkers,
     * clearAllOverlays and removeAllOverlays; removePoint takes out one entry.
     */
    private List<OverPoint> poiMarkers;
    /**
     * Looked up inside each marker's onClick rather than captured, so removing an entry here stops
     * that marker's callback.
     */
    private HashMap<OverPoint, MapClickListener> clickListeners;
    /**
     * Filled by addPoiOutline and addDivisionOutline. removeLineOverlays takes them off the map
     * and empties the list.
     */
    private List<OverLine> lineOverlays;//单线路line对象
    private List<OverLine> outlineLines;//轮廓绘制的line
    private List<OverPoint> markerOverlays;
    /**
     * Polygons from addPoiOutline, kept apart from division polygons so both can be removed as one
     * group in clearOutlineOverlays.
     */
    private List<OverPolygon> outlinePolygons;
    /**
     * Polygons from addDivisionOutline.
     */
    private List<OverPolygon> polygonOverlays;

    //区域多边形绘制
    private List<OverPolygon> primaryPolygons;//主区域要绘制的多边形
    private List<OverPolygon> secondaryPolygons;//次区域要绘制的多边形

    /**
     * Structured markers added with the POPLAYLER save type. Removed by clearPopLayerMarkers or
     * removePrimaryOverlays.
     */
    private List<OverPoint> popLayerMarkers;
    /**
     * Structured markers of any other save type. They can be hidden and shown again without being
     * rebuilt.
     */
    private List<OverPoint> structMarkers;//结构化数据的marker

    /**
     * Stays null when MapUtils has no main activity. It is only used for the dp to px conversions
     * below.
     */
    private Context context;

    public PoiOverlayManager() {
        MainActivity mainActivity = MapUtils.getMainActivity();
        if (mainActivity != null) {
            context = mainActivity;
        }

        poiMarkers = new ArrayList<OverPoint>();
        clickListeners = new HashMap<OverPoint, MapClickListener>();

        lineOverlays = new ArrayList<OverLine>();

        outlinePolygons = new ArrayList<OverPolygon>();
        polygonOverlays = new ArrayList<OverPolygon>();

        popLayerMarkers = new ArrayList<OverPoint>();
        primaryPolygons = new ArrayList<OverPolygon>();
        secondaryPolygons = new ArrayList<OverPolygon>();
        structMarkers = new ArrayList<OverPoint>();


        lineWidthLine = TextViewUtils.dipToPx(context, 7.0f);
        subwayLineWidth = TextViewUtils.dipToPx(context, 5.0f);
        roadLineWidth = TextViewUtils.dipToPx(context, 5.0f);
        polygonEdgeWidth = TextViewUtils.dipToPx(context, 3.0f);
    }

    /**
     * 清除所有line覆盖物
     */
    public void removeLineOverlays() {
        // removeOverlays also empties the list, so a second call has nothing to remove.
        if (lineOverlays != null)
            removeOverlays(lineOverlays);
    }

    /**
     * 显示poi轮廓方法
     *
     * @param poi
     */
    public void addPoiOutline(Poi poi) {
        // flag becomes 1 when an outline is requested but missing or empty and plain points are
        // used instead. The loop then styles by geometry type rather than drawing every item as an
        // outline polygon.
        int flag = 0;
        List<Geometry> re;
        if (poi.isShowOutLine()) {
            re = poi.getOutLinePoints();
            if (re == null || re.size() <= 0) {
                re = poi.getPoints();
                flag = 1;
            }
        } else {
            re = poi.getPoints();
        }

        if (poi == null || re == null || re.size() <= 0) return;

        Geometry geo = re.get(0);
        if (geo == null) return;

        Geometry.Type ptype = geo.getType();
        if (ptype == Geometry.Type.LINESTRING || ptype == Geometry.Type.PREPAREDLINESTRING) {
        } else if (ptype == Geometry.Type.POLYGON) {
        }

        // With flag 0 and outline on, each geometry goes to addPolygonOverlay, which casts it to
        // Polygon, so outline geometries must be polygons.
        for (Geometry geometry : re) {
            if (poi.isShowOutLine() && flag == 0) {
                addPolygonOverlay(geometry, outlinePolygons, true);
            } else {
                // Geometry types other than lines and polygons fall through the switch and draw
                // nothing.
                switch (geometry.getType()) {
                    case LINESTRING:
                    case PREPAREDLINESTRING:
                        // The POI's own type selects the line width and colours. The line is added
                        // to the map at once and recorded in lineOverlays.
                        addLineOverlay(geometry, poi.getType(), "simple_line_", lineOverlays, true);
                        break;
                    case POLYGON:
                        addPolygonOverlay(geometry, outlinePolygons, true);
                        break;
                }
            }
        }
    }

    /**
     * 显示多边形
     *
     * @param division
     */
    public void addDivisionOutline(Division division) {

        // An empty or null point list returns before anything is drawn.
        List<Geometry> re = division.getPoints();
        if (re == null || re.size() <= 0) {
            return;
        }

        Geometry geo = re.get(0);
        if (geo == null) return;

        Geometry.Type ptype = geo.getType();
        if (ptype == Geometry.Type.LINESTRING || ptype == Geometry.Type.PREPAREDLINESTRING) {
        } else if (ptype == Geometry.Type.POLYGON) {
        }

        // Division lines always use the NORMAL style. Division polygons go to polygonOverlays, not
        // outlinePolygons.
        for (Geometry geometry : re) {
            switch (geometry.getType()) {
                case LINESTRING:
                case PREPAREDLINESTRING:
                    addLineOverlay(geometry, Poi.PoiType.NORMAL, "simple_line_", lineOverlays, true);
                    break;
                case POLYGON:
                    addPolygonOverlay(geometry, polygonOverlays, true);
                    break;
            }
        }
    }

    /**
     * build overlay
     *
     * @param poi
     * @return
     */
    public List<Overlay> buildPoiOverlays(Poi poi) {
        // Overlays built here are not recorded in any list and lines are not added to the layer,
        // so the caller owns the returned objects. The result is null only for a null POI.
        List<Overlay> overlays = new ArrayList<Overlay>();
        if (poi == null)
            return null;
        List<Geometry> re;
        // Any non-null outline list is used, even an empty one. Unlike addPoiOutline, an empty
        // outline yields an empty result rather than falling back to points.
        re = poi.getOutLinePoints();
        if (re == null) {
            re = poi.getPoints();
        }

        if (poi != null && re != null) {
            for (Geometry geometry : re) {
                switch (geometry.getType()) {
                    case LINESTRING:
                    case PREPAREDLINESTRING:
                        // Entries can be null: addLineOverlay returns null for a null geometry
                        // type, and addPolygonOverlay returns null for a shell with no points.
                        overlays.add(addLineOverlay(geometry, poi.getType(), "simple_line_", null, false));
                        break;
                    case POLYGON:
                        overlays.add(addPolygonOverlay(geometry, null, false));
                        break;
                }
            }
        } else if (poi != null && poi.getCoord() != null) {
            OverPoint poiMarker = MapViewOverLay.getInstance().createMarker(poi.getCoord(), R.drawable.sogounav_ic_center, false);
            overlays.add(poiMarker);
        }
        return overlays;
    }

    /**
     * 添加多边形路线
     *
     * @param geometry
     */
    public OverPolygon addPolygonOverlay(Geometry geometry, List<OverPolygon> list, boolean add) {
        // Only the shell ring is read. A prepared shell also supplies per-point display layers; a
        // plain shell passes null layers.
        LineString ls_shell = ((Polygon) geometry).getShell();
        Coordinate[] coords = null;
        int[] layer = null;

        if (ls_shell.getType() == Geometry.Type.LINESTRING) {
            coords = copyCoordinates(ls_shell);
        } else if (ls_shell.getType() == Geometry.Type.PREPAREDLINESTRING) {
            PreparedLineString preparedLineString = (PreparedLineString) ls_shell;
            layer = preparedLineString.getDisplayLayer();
            coords = copyCoordinates(preparedLineString);
        }

        // A shell with no points gives null coords. Nothing is created, nothing is listed and null
        // is returned.
        if (coords != null) {
            OverPolygon overPolygon = createPolygon("poi_node_poly", coords, layer);
            if (list != null) {
                list.add(overPolygon);
            }
            return overPolygon;
        }

        return null;
    }

    /**
     * 添加路线
     *
     * @param geometry
     */
    public OverLine addLineOverlay(Geometry geometry, Poi.PoiType type, String name, List<OverLine> list, boolean add) {
        // A plain LineString is drawn with display level 0 at every point.
        PreparedLineString preparedLineString = geometry instanceof PreparedLineString ? (PreparedLineString) geometry
                : new PreparedLineString((LineString) geometry, null);
        // Each POI type fills in its width and colours. Any other type keeps widths 0 and alpha 0,
        // so an invisible line is still created. For example, LINE at 2 px per dp gives a 14 px
        // body and a 12 px edge.
        int alpha = 255;
        int lineBody = 0;
        int lineEdge = 0;
        int lineBodyWidth = 0;
        int lineEdgeWidth = 0;

        // A null geometry type returns null without creating a line.
        if (geometry.getType() != null) {
            switch (type) {
                case LINE:
                    lineBodyWidth = lineWidthLine;
                    lineEdgeWidth = lineBodyWidth - 2;
                    lineBody = 0xDF4E6C;
                    lineEdge = 0xEFC8C6;
                    break;
                case SUBWAY_LINE:
                    lineBodyWidth = subwayLineWidth;
                    lineEdgeWidth = lineBodyWidth - 2;

                    lineBody = 0x1387D7;
                    lineEdge = 0x9ACFEA;
                    break;
                case ROAD:
                case NORMAL:
                    lineBodyWidth = roadLineWidth;
                    lineEdgeWidth = lineBodyWidth - 2;

                    lineBody = 0x1186D7;
                    lineEdge = 0x0F86FF;
                    break;
                default:
                    alpha = 0;
                    break;
            }
            OverLine line = styleLine(name, preparedLineString, lineBodyWidth, lineBody, lineEdgeWidth, lineEdge, alpha, add);
            if (list != null) {
                list.add(line);
            }
            return line;
        }

        return null;
    }

    /**
     * 显示点
     *
     * @param poi
     * @param bmp
     */
    public OverPoint addFeaturePoint(Feature poi, Feature route, Drawable bmp, boolean selected, MapClickListener listener, boolean by_last) {
        // by_last true adds the point to the front with offset 10, 0. false uses addBackPoint, as
        // the shorter overload always does.
        OverPoint point = createFeaturePoint(poi, route, bmp, selected, listener);
        showPoint(point, by_last);
        return point;
    }

    public OverPoint addFeaturePoint(Feature poi, Feature route, Drawable bmp, boolean selected, MapClickListener listener) {
        OverPoint point = createFeaturePoint(poi, route, bmp, selected, listener);
        showPoint(point, false);
        return point;
    }

    private OverPoint createFeaturePoint(Feature poi, Feature route, Drawable bmp, boolean selected, MapClickListener listener) {
        // Proceeds when either the POI or the route passes EmptyUtils checks on itself and its
        // coordinate. Otherwise, or when bmp is null, it returns null with nothing registered.
        if ((!EmptyUtils.isEmpty(poi) && (!EmptyUtils.isNotEmpty(poi) || !EmptyUtils.isEmpty(poi.getCoord()))) || (!EmptyUtils.isEmpty(route) && (!EmptyUtils.isNotEmpty(route) || !EmptyUtils.isEmpty(route.getCoord()))))
            if (bmp != null) {
                // The drawable must be a BitmapDrawable, because its Bitmap is what the marker is
                // built from.
                BitmapDrawable bd = (BitmapDrawable) bmp;

                Coordinate coordinate = null;

                // A non-null route's coordinate always wins, so the marker sits on the route
                // feature.
                if (route != null) {
                    coordinate = route.getCoord();
                } else {
                    coordinate = poi.getCoord();
                }

                final OverPoint point = MapViewOverLay.getInstance().createBitmapMarker(coordinate, bd.getBitmap(), selected);
                // Registering in poiMarkers lets clearPoiMarkers and removePoint find this marker
                // later.
                poiMarkers.add(point);
                if (listener != null) {
                    clickListeners.put(point, listener);

                }
                point.addListener(new Overlay.Listener() {
                    @Override
                    public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate coord) {
                        MapClickListener listener = clickListeners.get(point);
                        // The callback receives the POI and route captured when the marker was
                        // built, not values read at click time.
                        if (listener != null) listener.onFeatureClick(point, poi, route);
                    }

                });
                return point;
            }
        return null;
    }

    private void showPoint(OverPoint overPoint, boolean by_last) {
        if (by_last) {
            MapViewOverLay.getInstance().addPoint(overPoint, 10, 0);
        } else {
            MapViewOverLay.getInstance().addBackPoint(overPoint);
        }

        return;
    }

    /**
     * Two cascades are built: body first, then edge, both tinted with the same alpha. The line is
     * pushed to the layer only when add is true.
     */
    private OverLine styleLine(String name, PreparedLineString preparedLineString, int lineBodyWidth, int lineBody, int lineEdgeWidth, int lineEdge, int alpha, boolean add) {
        OverLine line = createLine(name, preparedLineString);
        OverLine.Style style = new OverLine.Style();

        OverLine.Style.Cascade[] cs = new OverLine.Style.Cascade[2];
        OverLine.Style.Cascade c1 = new OverLine.Style.Cascade();
        c1.color = TextViewUtils.withAlpha(lineBody, alpha);
        c1.width = lineBodyWidth;
        cs[0] = c1;

        OverLine.Style.Cascade c2 = new OverLine.Style.Cascade();
        c2.color = TextViewUtils.withAlpha(lineEdge, alpha);
        c2.width = lineEdgeWidth;
        cs[1] = c2;

        style.body = cs;
        line.setStyle(style);
        if (add) MapViewOverLay.getInstance().addLineToLayer(line);
        return line;
    }

    private OverLine createLine(String name, PreparedLineString preparedLineString) {
        return MapViewOverLay.getInstance().createPreparedLine(preparedLineString);
    }

    /**
     * Pixel widths are set once in the constructor from dp values.
     */
    private int lineWidthLine;
    private int subwayLineWidth;
    private int roadLineWidth;
    private int polygonEdgeWidth;

    /**
     * Copies x and y into new Coordinate objects and forces z to 0. A null or empty line gives
     * null, which callers treat as nothing to draw. The array is sized by size(), so the iterator
     * must yield exactly that many points.
     */
    private Coordinate[] copyCoordinates(LineString geometry) {
        if (geometry != null) {
            Iterator<Coordinate> lineIter = geometry.iterator();
            int pointCount = geometry.size();

            if (pointCount > 0) {
                Coordinate[] coors = new Coordinate[pointCount];
                int i = 0;

                while (lineIter.hasNext()) {
                    Coordinate point = lineIter.next();
                    Coordinate coor = new Coordinate();
                    coor.setX(point.getX());
                    coor.setY(point.getY());
                    coor.setZ(0);//默认设置
                    coors[i] = coor;
                    i++;
                }
                return coors;
            }
        }

        return null;
    }

    /**
     * 添加poi的气泡覆盖物
     *
     * @param feature
     * @param icon
     * @param listener
     * @param iAnchorX
     * @param iAnchorY
     * @param iOffsetX
     * @param iOffsetY
     * @param bDraw    是否绘制名称文字标签
     */
    public OverPoint addPoiMarker(Poi feature, Drawable icon, MapClickListener listener, int iAnchorX, int iAnchorY, int iOffsetX, int iOffsetY, final boolean bDraw) {
        // Returns null without registering anything when the POI, its coordinate or the icon is
        // missing.
        if (feature == null || feature.getCoord() == null || icon == null) return null;
        Coordinate coord = feature.getCoord();
        final Poi poi = feature;
        OverPoint poiMarker = MapViewOverLay.getInstance().createDrawableMarker(coord, icon, iAnchorX, iAnchorY);
        poiMarker.addListener(new Overlay.Listener() {
            @Override
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate loc) {
                MapClickListener listener = clickListeners.get(poiMarker);
                if (listener != null) listener.onPoiClick(poi, poiMarker);
            }
        });
        // The name label is drawn only when bDraw is true. Its colour follows night mode, and it
        // shows only at levels 12 to 18; the icon itself has no level limits set here.
        if (bDraw) {
            int iTextColor;
            if (UiModeController.getInstance().isNightMode()) {
                iTextColor = MapUtils.getSkinInt(R.color.sogounav_mark_night_poi);
            } else {
                iTextColor = MapUtils.getSkinInt(R.color.sogounav_mark_poi);
            }
            Bitmap bTex = SearchUtils.getTextBitmap(poi.getName(), iTextColor);
            poiMarker.setLabelLevelMin(12);
            poiMarker.setLabelLevelMax(18);
            poiMarker.setLabelBitmap(bTex);

            // 设置文字覆盖物混合模式
            poiMarker.setBlendFunc(1, 771);
        }
        // The marker is recorded and its listener stored before it is put on the map with the
        // given offset.
        poiMarkers.add(poiMarker);
        if (listener != null) {
            clickListeners.put(poiMarker, listener);
        }
        MapViewOverLay.getInstance().addPoint(poiMarker, iOffsetX, iOffsetY);
        return poiMarker;
    }

    /**
     * 添加结构化气泡
     *
     * @param eStructType
     * @param feature
     * @param resId
     * @param icon
     * @param listener
     * @param iAnchorX
     * @param iAnchorY
     * @param iOffsetX
     * @param iOffsetY
     * @return
     */
    public OverPoint addStructMarker(SearchResultHelperDraw.StructSaveType eStructType, Poi.StructuredPoi feature, int resId, Drawable icon, MapClickListener listener,
                                     int iAnchorX, int iAnchorY, int iOffsetX, int iOffsetY, final boolean bDraw) {
        // Same guard as addPoiMarker: returns null with no side effects when data or icon is
        // missing.
        if (feature == null || feature.getCoord() == null || icon == null) return null;
        Coordinate coord = feature.getCoord();
        final Poi.StructuredPoi poi = feature;
        OverPoint poiMarker = MapViewOverLay.getInstance().createDrawableMarker(coord, icon, iAnchorX, iAnchorY);
        poiMarker.addListener(new Overlay.Listener() {
            @Override
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate loc) {
                MapClickListener listener = clickListeners.get(poiMarker);
                if (listener != null) listener.onPoiClick(poi, poiMarker);
            }
        });
        String sMainName = feature.getName();
        // For parking, extra info must be an ExtraInfoPark. Position 0 gives the above-ground
        // label, 1 the below-ground label, and anything else or no extra info gives no label.
        // Subway entrances never get a label.
        if (feature.getClusterType() == PoiSearchMessage.StructType.STRUCT_PARK) {
            sMainName = "";
            //如果是停车场
            Poi.ExtraInfo extraInfo = feature.getExtraInfo();
            if (extraInfo != null) {
                Poi.ExtraInfoPark extraInfoPark = (Poi.ExtraInfoPark) extraInfo;
                if (extraInfoPark.getPosition() == 0) {
                    sMainName = "地上";
                } else if (extraInfo != null && extraInfoPark.getPosition() == 1) {
                    sMainName = "地下";
                } else {
                    sMainName = "";
                }
            }
        } else if (feature.getClusterType() == PoiSearchMessage.StructType.SUBWAY_ENTR) {
            sMainName = "";
        }

        // Keeps only the text after the first '|'. For example, "A|B|C" becomes "B|C", and "A|"
        // becomes empty, so no label is drawn.
        if (EmptyUtils.isNotEmpty(sMainName)) {
            if (sMainName.length() > 0) {
                if (sMainName.contains("|")) {
                    sMainName = sMainName.substring(sMainName.indexOf("|") + 1, sMainName.length());
                }
            }
        }
        // Both the label and the marker are limited to levels 12 to 18, unlike addPoiMarker, which
        // limits only the label.
        poiMarker.setLabelLevelMin(12);
        poiMarker.setLabelLevelMax(18);
        poiMarker.setMaxDisplayLevel(18);
        poiMarker.setMinDisplayLevel(12);
        // 设置文字覆盖物混合模式
        poiMarker.setBlendFunc(1, 771);

        if (EmptyUtils.isNotEmpty(sMainName)) {
            if (sMainName.length() > 0) {
                // By day the text uses the structured POI colour. At night it switches to the
                // night mark colour.
                int iStructBg = MapUtils.getSkinInt(R.color.sogounav_struct_poi);
                int iTextColor = iStructBg;
                if (UiModeController.getInstance().isNightMode()) {
                    iTextColor = MapUtils.getSkinInt(R.color.sogounav_mark_night_poi);
                }
                Bitmap bTex = SearchUtils.getTextBitmap(sMainName, iTextColor);
                poiMarker.setLabelBitmap(bTex);
            }
        }

        // The save type decides which list holds the marker, and so which clear, remove or show
        // method affects it later.
        if (eStructType == SearchResultHelperDraw.StructSaveType.POPLAYLER) {
            popLayerMarkers.add(poiMarker);
        } else {
            structMarkers.add(poiMarker);
        }

        if (listener != null) {
            clickListeners.put(poiMarker, listener);
        }

        poiMarker.setAttrIconDodge(true);
        MapViewOverLay.getInstance().addPoint(poiMarker, iOffsetX, iOffsetY);
        return poiMarker;
    }


    /**
     * 清楚更新时所有覆盖物
     */
    public void clearPoiMarkers() {
        // Each marker is taken off the map and its listener dropped, and then the list is emptied.
        if (poiMarkers.size() > 0) {
            for (OverPoint marker : poiMarkers) {
                if (marker != null) {
                    MapViewOverLay.getInstance().removeFrontAndBackPoint(marker);
                    clickListeners.remove(marker);
                }
            }
            poiMarkers.clear();
        }
    }

    /**
     * 清除泡泡层的marker，气泡上气泡
     */
    public void clearPopLayerMarkers() {
        // Same steps as clearPoiMarkers, for pop-layer markers only.
        if (popLayerMarkers.size() > 0) {
            for (OverPoint marker : popLayerMarkers) {
                if (marker != null) {
                    MapViewOverLay.getInstance().removeFrontAndBackPoint(marker);
                    clickListeners.remove(marker);
                }
            }
            popLayerMarkers.clear();
        }
    }

    /**
     * 清除所有结构化的数据点
     */
    public void clearStructMarkers() {
        // Same steps for structured markers. Unlike removeStructMarkers, the list is emptied, so
        // showStructMarkers has nothing left to restore.
        if (structMarkers.size() > 0) {
            for (OverPoint marker : structMarkers) {
                if (marker != null) {
                    MapViewOverLay.getInstance().removeFrontAndBackPoint(marker);
                    clickListeners.remove(marker);
                }
            }
            structMarkers.clear();
        }
    }

    /**
     * 清楚所有轮廓
     */
    public void clearOutlines() {
        // Overlays are removed from the map but the lists are kept, so removeAllOverlays or
        // clearAllOverlays still visits them later.
        if (outlineLines != null && outlineLines.size() > 0) {
            for (OverLine line : outlineLines) {
                if (line != null) {
                    MapViewOverLay.getInstance().removeLineFromFront(line);
                }
            }
        }

        if (markerOverlays != null && markerOverlays.size() > 0) {
            for (OverPoint marker : markerOverlays) {
                if (marker != null) {
                    MapViewOverLay.getInstance().removeFrontAndBackPoint(marker);
                }
            }
        }
    }

    /**
     * Removes lines from the front and both polygon groups from the map, but keeps all four lists.
     */
    public void clearOutlineOverlays() {
        //清除所有线路覆盖物
        if (lineOverlays != null && lineOverlays.size() > 0) {
            for (OverLine line : lineOverlays) {
                if (line != null) {
                    MapViewOverLay.getInstance().removeLineFromFront(line);
                }
            }
        }

        if (outlineLines != null && outlineLines.size() > 0) {
            for (OverLine line : outlineLines) {
                if (line != null) {
                    MapViewOverLay.getInstance().removeLineFromFront(line);
                }
            }
        }
        //清楚所有多边形覆盖物
        if (outlinePolygons != null && outlinePolygons.size() > 0) {
            for (OverPolygon p : outlinePolygons) {
                if (p != null) {
                    MapViewOverLay.getInstance().removePolygon(p);
                }
            }
        }

        if (polygonOverlays != null && polygonOverlays.size() > 0) {
            for (OverPolygon p : polygonOverlays) {
                if (p != null) {
                    MapViewOverLay.getInstance().removePolygon(p);
                }
            }
        }
    }

    /**
     * Lines only. The lists are kept, and polygons stay on the map.
     */
    public void clearLines() {
        //清除所有线路覆盖物
        if (lineOverlays != null && lineOverlays.size() > 0) {
            for (OverLine line : lineOverlays) {
                if (line != null) {
                    MapViewOverLay.getInstance().removeLineFromFront(line);
                }
            }
        }

        if (outlineLines != null && outlineLines.size() > 0) {
            for (OverLine line : outlineLines) {
                if (line != null) {
                    MapViewOverLay.getInstance().removeLineFromFront(line);
                }
            }
        }
    }

    /**
     * 清除主区域或者次区域的多边形
     *
     * @param primary
     */
    public void clearPolygonGroup(boolean primary) {
        // Removes the chosen group's polygons from the map and then empties that list. The other
        // group is untouched.
        List<OverPolygon> polygons;
        if (primary) {
            polygons = primaryPolygons;
        } else {
            polygons = secondaryPolygons;
        }
        if (polygons != null && polygons.size() > 0) {
            for (OverPolygon polygon : polygons) {
                if (polygon != null) {
                    MapViewOverLay.getInstance().removePolygon(polygon);
                }
            }
        }
        if (primary) {
            primaryPolygons.clear();
        } else {
            secondaryPolygons.clear();
        }
    }

    /**
     * 清除个类注册的覆盖物
     *
     * @param list
     */
    private void removeOverlays(List list) {
        // Dispatches on each element's runtime type and ignores other types. A null list is
        // skipped, and the list is emptied afterwards. Click listeners are not touched here.
        if (list != null) {
            for (Object o : list) {
                if (o instanceof OverPoint) {
                    MapViewOverLay.getInstance().removeFrontAndBackPoint((OverPoint) o);
                } else if (o instanceof OverLine) {
                    MapViewOverLay.getInstance().removeLineFromFront((OverLine) o);
                } else if (o instanceof OverPolygon) {
                    MapViewOverLay.getInstance().removePolygon((OverPolygon) o);
                }
            }
            list.clear();
        }
    }

    /**
     * Differs from removeAllOverlays only by also dropping every click listener. Neither method
     * touches primary or secondary polygons, pop-layer markers or structured markers.
     */
    public void clearAllOverlays() {
        removeOverlays(outlineLines);
        removeOverlays(markerOverlays);
        removeOverlays(lineOverlays);
        removeOverlays(poiMarkers);
        removeOverlays(outlinePolygons);
        removeOverlays(polygonOverlays);
        if (clickListeners != null) {
            clickListeners.clear();
        }
    }

    /**
     * Click listeners stay in the map, including those of structured and pop-layer markers.
     */
    public void removeAllOverlays() {
        removeOverlays(outlineLines);
        removeOverlays(markerOverlays);
        removeOverlays(lineOverlays);
        removeOverlays(poiMarkers);
        removeOverlays(outlinePolygons);
        removeOverlays(polygonOverlays);
    }

    /**
     * parseColor reads eight hex digits as AARRGGBB. The fill alpha is 0x66 (102 of 255, about 40
     * percent) and the edge alpha is 0x99 (153, 60 percent). There is one edge cascade of
     * polygonEdgeWidth pixels.
     */
    private OverPolygon createPolygon(String name, Coordinate[] coords, int[] layer) {

        OverPolygon.Style style = new OverPolygon.Style();
        style.fillColor = Color.parseColor("#6675C9FF");

        OverPolygon.Style.Cascade[] edge = new OverPolygon.Style.Cascade[1];
        OverPolygon.Style.Cascade c1 = new OverPolygon.Style.Cascade();
        c1.color = Color.parseColor("#990084FF");
        c1.width = polygonEdgeWidth;
        edge[0] = c1;
        style.edge = edge;
        return MapViewOverLay.getInstance().addPolygon(coords, layer, style);
    }

    /**
     * 添加次区域的多边形
     *
     * @param geometry
     */
    public void addSecondaryPolygon(Geometry geometry) {
        // Same shell handling as addPolygonOverlay. The geometry must be a Polygon, and a shell
        // with no points adds nothing.
        LineString ls_shell = ((Polygon) geometry).getShell();
        Coordinate[] coords = null;
        int[] layer = null;

        if (ls_shell.getType() == Geometry.Type.LINESTRING) {
            coords = copyCoordinates(ls_shell);
        } else if (ls_shell.getType() == Geometry.Type.PREPAREDLINESTRING) {
            PreparedLineString preparedLineString = (PreparedLineString) ls_shell;
            layer = preparedLineString.getDisplayLayer();
            coords = copyCoordinates(preparedLineString);
        }

        if (coords != null) {
            OverPolygon overPolygon = createPolygon("poi_node_poly", coords, layer);
            secondaryPolygons.add(overPolygon);
        }
    }

    /**
     * 添加主区域的多边形
     *
     * @param geometry
     */
    public void addPrimaryPolygon(Geometry geometry) {
        // Same as addSecondaryPolygon, but the result goes to the primary group.
        LineString ls_shell = ((Polygon) geometry).getShell();
        Coordinate[] coords = null;
        int[] layer = null;

        if (ls_shell.getType() == Geometry.Type.LINESTRING) {
            coords = copyCoordinates(ls_shell);
        } else if (ls_shell.getType() == Geometry.Type.PREPAREDLINESTRING) {
            PreparedLineString preparedLineString = (PreparedLineString) ls_shell;
            layer = preparedLineString.getDisplayLayer();
            coords = copyCoordinates(preparedLineString);
        }

        if (coords != null) {
            OverPolygon overPolygon = createPolygon("poi_node_poly", coords, layer);
            primaryPolygons.add(overPolygon);
        }
    }

    /**
     * 清除主要区域的覆盖物
     */
    public void removePrimaryOverlays() {
        // Pairs primary polygons with pop-layer markers. Both lists are emptied, but the markers'
        // click listeners remain registered.
        removeOverlays(primaryPolygons);
        removeOverlays(popLayerMarkers);
    }

    /**
     * 清楚次要区域的覆盖物
     */
    public void removeSecondaryOverlays() {
        // Pairs secondary polygons with structured markers, emptying both lists. Listeners are
        // kept.
        removeOverlays(secondaryPolygons);
        removeOverlays(structMarkers);
    }

    /**
     * 删除指定点
     *
     * @param poi
     */
    public void removePoint(OverPoint poi) {
        // A marker not in poiMarkers is still taken off the map and its listener dropped. Only the
        // first entry with the same reference is removed, and the loop breaks right away because
        // removing during a for-each would otherwise fail on the next step.
        if (poi != null) {
            MapViewOverLay.getInstance().removeFrontAndBackPoint(poi);
            clickListeners.remove(poi);
            for (OverPoint point : poiMarkers) {
                if (point == poi) {
                    poiMarkers.remove(point);
                    break;
                }
            }
        }
    }

    /**
     * 显示次区域多边形
     */
    public void showSecondaryPolygons() {
        // Re-adds the same polygon objects hidden by hideSecondaryPolygons. Nothing is rebuilt,
        // and the list is left as is.
        if (secondaryPolygons != null && secondaryPolygons.size() > 0) {
            for (OverPolygon marker : secondaryPolygons) {
                if (marker != null) {
                    MapViewOverLay.getInstance().addPolygonOverlay(marker);
                }
            }
        }
    }

    /**
     * 显示结构化点
     */
    public void showStructMarkers(){
        // Markers return through addBackPoint, so the offsets given to addStructMarker are not
        // applied again.
        if(structMarkers != null && structMarkers.size() > 0){
            for(OverPoint marker : structMarkers){
                if (marker != null) {
                    MapViewOverLay.getInstance().addBackPoint(marker);
                }
            }
        }
    }

    /**
     * 隐藏次要区域多边形覆盖物
     */
    public void hideSecondaryPolygons() {
        // Hides the polygons but keeps the list, so showSecondaryPolygons can restore them.
        if (secondaryPolygons != null && secondaryPolygons.size() > 0) {
            for (OverPolygon marker : secondaryPolygons) {
                if (marker != null) {
                    MapViewOverLay.getInstance().removePolygon(marker);
                }
            }
        }
    }

    /**
     * 隐藏结构化点
     */
    public void removeStructMarkers() {
        // Hides structured markers but keeps both the list and their click listeners, so
        // showStructMarkers can bring them back.
        if (structMarkers != null && structMarkers.size() > 0) {
            for (OverPoint marker : structMarkers) {
                if (marker != null) {
                    MapViewOverLay.getInstance().removeFrontAndBackPoint(marker);
                }
            }
        }
    }
}
