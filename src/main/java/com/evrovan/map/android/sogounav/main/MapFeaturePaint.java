/*
 * Creates map overlays (points, lines, polygons, fans) through the MapViewOverLay singleton and
 * keeps them in separate lists by purpose, so each group can be hidden, re-added or cleared on its
 * own. The groups are plain result features, pop-layer structured features, search-result
 * structured features and through-area polygons. Point clicks for every group go through one
 * shared map from OverPoint to FeaturePointClickListener; each overlay's own listener looks that
 * map up at click time. Polygons are built from a copy of a polygon's shell. Lines become a
 * PreparedLineString, with display levels computed by polyline encoding when none exist. Two Poi
 * references remember whose structured polygons are on screen, so needDrawPolygn can skip
 * redrawing them.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.listener.FeaturePointClickListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeCtrl;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.android.sogounav.search.poi.SearchResultOperate.SearchResultHelperDraw;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.OverFan;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.OverPolygon;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;
import com.evrovan.map.mobile.mapsdk.protocol.utils.domain.EncodedPolyline;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.protos.PoiSearchMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MapFeaturePaint {
    private static final String sTag_Polygon = "poi_node_poly";
    /**
     * Tag passed to drawLine for road, through-area and around-center lines.
     */
    private static final String sTag_Road = "simple_line_";
    /**
     * The Poi whose structured polygons were last drawn as a search result or in the pop layer.
     * needDrawPolygn compares these by reference, and clearPopLayerStructPolygons resets them to
     * null.
     */
    private Poi mResultStructPolygonsPoi = null;
    private Poi mPopLayerStructPolygonsPoi = null;
    /**
     * Only set when SysUtils returns a main activity; the constructor uses it for the pixel widths
     * below.
     */
    private Context mContext;

    /**
     * Creates every overlay list except mBusLines and mBusStops, which stay null; this is why all
     * code touching those two checks for null first.
     */
    public MapFeaturePaint() {
        MainActivity activity = SysUtils.getMainActivity();
        if (activity != null) {
            mContext = activity;
        }

        mSimplePoints = new ArrayList<OverPoint>();
        mPointFeatureListeners = new HashMap<OverPoint, FeaturePointClickListener>();

        mSimpleLines = new ArrayList<OverLine>();
        mSimplePolygons = new ArrayList<OverPolygon>();

        mThroughAreaPolygons = new ArrayList<OverPolygon>();

        mPopStructPoints = new ArrayList<OverPoint>();
        mPopLayerPolygons = new ArrayList<OverPolygon>();
        mSimpleResultPolygons = new ArrayList<OverPolygon>();
        mSimpleStructPoints = new ArrayList<OverPoint>();

        // The final width fields must be assigned here: 7 units for bus lines, 5 for subway and
        // road lines, 3 for polygon edges, each converted by ViewUtils.getPixel.
        LINE_BUS_WIDTH = ViewUtils.getPixel(mContext, 7.0F);
        LINE_SUBWAY_WIDTH = ViewUtils.getPixel(mContext, 5.0F);
        LINE_ROAD_WIDTH = ViewUtils.getPixel(mContext, 5.0F);
        POLYGON_STROKE_WIDTH = ViewUtils.getPixel(mContext, 3.0F);
    }

    /**
     * 清除主地图所有路线
     */
    public void clearRoad() {
        // Unlike removeRoads, clearFeatures also empties mSimpleLines, so the removed lines are no
        // longer tracked.
        if (mSimpleLines != null)
            clearFeatures(mSimpleLines);
    }

    /**
     * Uses the outline geometries when the poi shows an outline, and falls back to its plain
     * points when the outline is null or empty (isNormal). Outline entries are always drawn as
     * polygons; plain entries are drawn by type. Lines go to mSimpleLines and polygons to
     * mSimplePolygons, all added to the map at once.
     */
    public void drawRoadOrPolygon(Poi poi) {
        List<Geometry> pois = null;
        boolean showLineOrPolygon = poi.isShowOutLine();
        boolean isNormal = false;
        if (showLineOrPolygon) {
            pois = poi.getOutLinePoints();
            if (pois == null || pois.size() <= 0) {
                pois = poi.getPoints();
                isNormal = true;
            }
        } else {
            pois = poi.getPoints();
        }
        // Nothing is drawn when the chosen list is null or empty.
        if (poi == null || pois == null || pois.isEmpty()) {
            return;
        }
        // Only the first entry is checked for null before the loop.
        Geometry geometry = pois.get(0);
        if (geometry == null)
            return;

        for (Geometry result : pois) {
            // Outline geometries go straight to drawPolygn, which casts to Polygon, so every
            // outline entry must be a polygon.
            if (showLineOrPolygon && !isNormal) {
                drawPolygn(result, mSimplePolygons, true);
            } else {
                // Any type other than the two line kinds and POLYGON falls through to default and
                // is skipped.
                switch (result.getType()) {
                    case LINESTRING:
                    case PREPAREDLINESTRING:
                        drawLine(result, poi.getType(), sTag_Road, mSimpleLines, true);
                        break;
                    case POLYGON:
                        drawPolygn(result, mSimplePolygons, true);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Lines from the division are styled as NORMAL and kept in mSimpleLines, while polygons go to
     * mThroughAreaPolygons; removeRoadsAndPolygons and clearAll remove both groups.
     */
    public void drawThroughAreaPolygon(Division div) {
        List<Geometry> geometries;
        geometries = div.getPoints();

        if (geometries == null || geometries.size() <= 0)
            return;

        Geometry geometry = geometries.get(0);
        if (geometry == null)
            return;

        for (Geometry result : geometries) {
            switch (result.getType()) {
                case LINESTRING:
                case PREPAREDLINESTRING:
                    drawLine(result, Poi.PoiType.NORMAL, sTag_Road, mSimpleLines, true);
                    break;
                case POLYGON:
                    drawPolygn(result, mThroughAreaPolygons, true);
                    break;
                default:
            }
        }
    }

    /**
     * Builds overlays without adding them to the map and without keeping them in any list, so the
     * caller owns showing and removing them, and clearAll never touches them. Returns null for a
     * null poi. Unlike drawRoadOrPolygon, the outline is preferred whenever it is non-null, even
     * if empty.
     */
    public List<Overlay> drawAroundCenterPoi(Poi poi) {
        List<Overlay> list = new ArrayList<Overlay>();
        if (poi == null)
            return null;
        List<Geometry> pois = poi.getOutLinePoints();
        if (pois == null) {
            pois = poi.getPoints();
        }
        // The center icon is made only when both the outline and the points are null and the poi
        // has a coordinate; otherwise an empty list can come back.
        if (poi == null || pois == null) {
            if (poi != null && poi.getCoord() != null) {
                // 仅仅且畫一个点，center 点；
                list.add(MapViewOverLay.getInstance().createOverPoint(poi.getCoord(), R.drawable.sogounav_ic_center, false));
            }
        } else {
            for (Geometry result : pois) {
                switch (result.getType()) {
                    case LINESTRING:
                    case PREPAREDLINESTRING:
                        // create OverLine
                        list.add(drawLine(result, poi.getType(), sTag_Road, null, false));
                        break;
                    case POLYGON:
                        // create OverPolygon
                        list.add(drawPolygn(result, null, false));
                        break;
                    default:
                }
            }
        }
        return list;
    }

    /**
     * Pixel widths of the outer line layer; the inner layer in drawLine is 2 pixels narrower.
     */
    private final int LINE_BUS_WIDTH;
    private final int LINE_SUBWAY_WIDTH;
    private final int LINE_ROAD_WIDTH;

    private List<OverLine> mBusLines = null;
    private List<OverPoint> mBusStops = null;
    private List<OverLine> mSimpleLines = null;
    private List<OverPoint> mSimplePoints = null;

    /**
     * Shared by every point group; each remove method drops the entry of the point it removes, and
     * clearAll empties the whole map.
     */
    private HashMap<OverPoint, FeaturePointClickListener> mPointFeatureListeners = null;
    private List<OverPolygon> mSimplePolygons = null;
    private List<OverPolygon> mThroughAreaPolygons = null;// 穿越区域地图用

    /* for Poi PopLayer Struct Data. */
    private List<OverPoint> mPopStructPoints = null;
    /**
     * Pop-layer polygons from drawPolygnFromPopLayer; removePopLayerDrawPolygons removes and
     * empties this list.
     */
    private List<OverPolygon> mPopLayerPolygons = null;
    /**
     * Result polygons; removeResultDrawPolygons hides them but keeps the list, so
     * restoreResultPolygons can add them back.
     */
    private List<OverPolygon> mSimpleResultPolygons = null;
    /**
     * Structured points drawn for the search result; removeStructPoints and restoreStructPoints
     * hide and re-add them without emptying the list.
     */
    private List<OverPoint> mSimpleStructPoints = null;

    private final int POLYGON_STROKE_WIDTH;

    /**
     * Only the polygon's shell is drawn. Display indices are taken only from a prepared shell; a
     * plain LINESTRING shell passes null indices. When the shell is another type, or
     * createGeoFromLineString returns null, nothing is drawn, nothing is recorded, and the method
     * returns null. With addToMap false the caller must add the returned polygon.
     */
    public OverPolygon drawPolygn(Geometry geometry, List<OverPolygon> polygons, boolean addToMap) {
        LineString shell = ((com.evrovan.map.mobile.geometry.Polygon) geometry).getShell();
        Coordinate[] coords = null;
        int[] indice = null;
        if (shell.getType() == Geometry.Type.LINESTRING) {
            coords = createGeoFromLineString(shell);
        } else if (shell.getType() == Geometry.Type.PREPAREDLINESTRING) {

            PreparedLineString preplineRoad = (PreparedLineString) shell;
            indice = preplineRoad.getDisplayLayer();
            coords = createGeoFromLineString(preplineRoad);
        }

        if (coords != null) {
            // added to the map with the fixed translucent style, or only created when addToMap is false
            OverPolygon polygon = addToMap ? addPolygon(sTag_Polygon, coords, indice) : addPolygon(sTag_Polygon, coords, indice, false);
            if (polygons != null) {
                polygons.add(polygon);
            }
            return polygon;
        }
        return null;

    }

    /**
     * Compares by reference. After drawPolygnFromPopLayer(g, p, true), needDrawPolygn(p, true) is
     * false; needDrawPolygn(p, false) checks only the result Poi. Since both fields start null,
     * needDrawPolygn(null, false) also returns false.
     */
    public boolean needDrawPolygn(Poi poi, boolean bPopLayer) {
        if (bPopLayer && mPopLayerStructPolygonsPoi == poi) {
            return false;
        }
        if (mResultStructPolygonsPoi == poi) {
            return false;
        }
        return true;
    }

    /**
     * Always adds the polygon to the map with the fixed translucent style. It then records poi for
     * the chosen layer, once per geometry, so needDrawPolygn skips redrawing the same Poi.
     */
    public void drawPolygnFromPopLayer(Geometry pois, Poi poi, boolean bPopLayer) {
        LineString shell = ((com.evrovan.map.mobile.geometry.Polygon) pois).getShell();
        Coordinate[] coords = null;
        int[] indice = null;
        if (shell.getType() == Geometry.Type.LINESTRING) {
            coords = createGeoFromLineString(shell);
        } else if (shell.getType() == Geometry.Type.PREPAREDLINESTRING) {

            PreparedLineString preplineRoad = (PreparedLineString) shell;
            indice = preplineRoad.getDisplayLayer();
            coords = createGeoFromLineString(preplineRoad);
        }
        if (coords != null) {
            OverPolygon polygon = addPolygon(MapFeaturePaint.sTag_Polygon, coords, indice);
            if (bPopLayer) {
                mPopLayerPolygons.add(polygon);
                mPopLayerStructPolygonsPoi = poi;
            } else {
                mResultStructPolygonsPoi = poi;
                mSimpleResultPolygons.add(polygon);
            }

        }
    }

    /**
     * Draws a pop-layer point from an icon resource, offset by 10 and 10 pixels, and tracks it in
     * mPopStructPoints. Returns null when subPoi or its coordinate is missing.
     */
    public OverPoint drawPointFromPopLayer(final Poi poi, final Poi.StructuredPoi subPoi, final int featAttrType,
            final int droidIconRes, final FeaturePointClickListener listener, final boolean useBestSize) {
        if (subPoi == null || subPoi.getCoord() == null) {
            return null;
        }
        Coordinate coord = subPoi.getCoord();
        final OverPoint point = MapViewOverLay.getInstance().createOverPoint(coord, droidIconRes, useBestSize);
        // The listener is looked up at click time, so once a remove method drops the map entry, a
        // click on the point does nothing.
        point.addListener(new Overlay.Listener() {
            @Override
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate geo) {
                FeaturePointClickListener l = mPointFeatureListeners.get(point);
                if (l != null) {
                    l.onClick(point, poi, subPoi);
                }
            }

        });
        mPopStructPoints.add(point);
        if (listener != null) {
            mPointFeatureListeners.put(point, listener);
        }
        final int X_OFFSET = 10;
        final int Y_OFFSET = 10;
        MapViewOverLay.getInstance().addPoint(point, X_OFFSET, Y_OFFSET);
        return point;
    }

    /**
     * A geometry that is not a PreparedLineString is cast to LineString, so it must be one. type
     * must not be null, because switching on a null enum throws NullPointerException.
     */
    public OverLine drawLine(Geometry geometry, Poi.PoiType type, String tag, List<OverLine> lines, boolean addToMap) {

        // A plain LineString is converted to a PreparedLineString with computed display levels.
        PreparedLineString preplineRoad;
        if (geometry instanceof PreparedLineString) {
            preplineRoad = (PreparedLineString) geometry;
        } else {
            ArrayList<Coordinate> lineCoords = new ArrayList<Coordinate>();
            for (Iterator<Coordinate> it = ((LineString) geometry).iterator(); it.hasNext();) {
                lineCoords.add(it.next());
            }
            preplineRoad = createPreparedLineString(tag, lineCoords, new ArrayList<Integer>());
        }

        // A geometry with a null type draws nothing and returns null.
        if (geometry.getType() != null) {
            int size = 0;
            int edgeColor = 0;
            int boddyColor = 0;
            int boddySize = 0;
            int btranslucent = 0;
            // Colors below are 24-bit RGB values; addLine combines them with this alpha through
            // ViewUtils.mergeColor. Any PoiType other than the cases listed leaves every width and
            // color at 0.
            int alpha = 255;

            switch (type) {
                case LINE: {
                    size = LINE_BUS_WIDTH;
                    edgeColor = 0xDF4E6C;
                    btranslucent = alpha;
                    boddyColor = 0xEFC8C6;
                    // Each inner (body) layer is 2 pixels narrower than the outer edge layer, so
                    // the edge color shows around it.
                    boddySize = LINE_BUS_WIDTH - 2;
                    break;
                }
                case SUBWAY_LINE: {
                    size = LINE_SUBWAY_WIDTH;
                    edgeColor = 0x1387D7;
                    btranslucent = alpha;
                    boddyColor = 0x9ACFEA;
                    boddySize = LINE_SUBWAY_WIDTH - 2;
                    break;
                }
                case ROAD:
                case NORMAL: {
                    size = LINE_ROAD_WIDTH;
                    edgeColor = 0x1186D7;
                    btranslucent = alpha;
                    boddyColor = 0x0F86FF;
                    boddySize = LINE_ROAD_WIDTH - 2;
                    break;
                }
            }
            OverLine roadLine = addLine(tag, preplineRoad, size, edgeColor, boddySize, boddyColor, btranslucent, addToMap);
            if (lines != null) {
                lines.add(roadLine);
            }
            return roadLine;
        }
        return null;
    }

    /**
     * lowLevelVisible true adds the point with offsets 10 and 0; otherwise it uses the default
     * addPoint.
     */
    public OverPoint drawPoint(Poi poi, Poi.StructuredPoi subPoi, Drawable d, boolean antiCollisionMode, FeaturePointClickListener listener, boolean lowLevelVisible) {
        OverPoint point = drawPointCommon(poi, subPoi, d, antiCollisionMode, listener);
        saveDrawedPoint(point, lowLevelVisible);
        return point;
    }

    /**
     * Same as the overload above with lowLevelVisible false.
     */
    public OverPoint drawPoint(Poi poi, Poi.StructuredPoi subPoi, Drawable d, boolean antiCollisionMode, FeaturePointClickListener listener) {
        OverPoint point = drawPointCommon(poi, subPoi, d, antiCollisionMode, listener);
        saveDrawedPoint(point, false);
        return point;
    }

    private OverPoint drawPointCommon(final Poi poi, final Poi.StructuredPoi subPoi, Drawable d, boolean antiCollisionMode, FeaturePointClickListener listener) {

        // Returns null when the icon is missing, or when neither poi nor subPoi has a coordinate.
        if ((NullUtils.isNull(poi) || (NullUtils.isNotNull(poi) && NullUtils.isNull(poi.getCoord()))) && (NullUtils.isNull(subPoi) || (NullUtils.isNotNull(subPoi) && NullUtils.isNull(subPoi.getCoord()))) || d == null) {
            return null;
        }

        // The icon must be a BitmapDrawable; any other Drawable makes this cast throw
        // ClassCastException.
        BitmapDrawable bmpDraw = (BitmapDrawable) d;

        // subPoi's coordinate is used whenever subPoi is non-null; otherwise poi's coordinate is
        // used.
        Coordinate coord = subPoi != null ? subPoi.getCoord() : poi.getCoord();

        final OverPoint point = MapViewOverLay.getInstance().createOverPoint(coord, bmpDraw.getBitmap(), antiCollisionMode);

        mSimplePoints.add(point);
        if (listener != null) {
            mPointFeatureListeners.put(point, listener);
        }
        point.addListener(new Overlay.Listener() {

            @Override
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate geo) {

                FeaturePointClickListener l = mPointFeatureListeners.get(point);
                if (l != null) {
                    l.onClick(point, poi, subPoi);
                }
            }
        });
        return point;
    }

    private void saveDrawedPoint(OverPoint point, boolean lowLevelVisible) {
        if (lowLevelVisible) {
            MapViewOverLay.getInstance().addPoint(point, 10, 0);
        } else {
            MapViewOverLay.getInstance().addPoint(point);
        }
    }

    /**
     * Draws a single poi icon through the base-icon and anchor overload, tracked in mSimplePoints.
     * A click calls the listener with a null sub-poi.
     */
    public OverPoint drawPoint(Poi poi, int attrType, Drawable icon, FeaturePointClickListener listener, int baseIconId, int anchorid) {
        if (poi == null || poi.getCoord() == null || icon == null) {
            return null;
        }
        Coordinate coord = poi.getCoord();
        final OverPoint point = MapViewOverLay.getInstance().createOverPoint(coord, icon, baseIconId, anchorid);
        point.addListener(new Overlay.Listener() {
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate geo) {
                FeaturePointClickListener l = mPointFeatureListeners.get(point);
                if (l != null) {
                    l.onClick(point, poi, null);
                }
            }
        });

        mSimplePoints.add(point);
        if (listener != null) {
            mPointFeatureListeners.put(point, listener);
        }
        MapViewOverLay.getInstance().addPoint(point);
        return point;
    }

    /**
     * Polygon style comes from color resources. With addToMap false, the polygon is only created,
     * and the caller must add it.
     */
    private OverPolygon addPolygon(String tag, Coordinate[] geo, int[] indices, boolean addToMap) {
        OverPolygon.Style style = new OverPolygon.Style();
        // polygon with translucent color.
        style.fillColor = SysUtils.getColor(R.color.sogounav_map_over_polygon_fill);
        style.edge = new OverPolygon.Style.Cascade[] { new OverPolygon.Style.Cascade() };
        style.edge[0].color = SysUtils.getColor(R.color.sogounav_map_over_polygon_edge);
        style.edge[0].width = POLYGON_STROKE_WIDTH;
        if (addToMap) {
            return MapViewOverLay.getInstance().addPolygon(geo, indices, style);
        } else {
            return MapViewOverLay.getInstance().createPolygon(geo, indices, style);
        }
    }

    /**
     * Builds a two-layer line style: body[0] is the outer layer at size, and body[1] is the inner
     * layer at boddysize. With addToMap false the line is only created, as drawAroundCenterPoi
     * needs.
     */
    private OverLine addLine(String tag, PreparedLineString roadLine, int size, int edgecolor, int boddysize, int boddycolor, int alpha, boolean addToMap) {
        OverLine roadLineFeature = createLineFeature(tag, roadLine);
        OverLine.Style roadStyle = new OverLine.Style();
        roadStyle.body = new OverLine.Style.Cascade[2];
        roadStyle.body[0] = new OverLine.Style.Cascade();
        edgecolor = ViewUtils.mergeColor(edgecolor, alpha);
        roadStyle.body[0].color = edgecolor;
        roadStyle.body[0].width = size;
        roadStyle.body[1] = new OverLine.Style.Cascade();
        boddycolor = ViewUtils.mergeColor(boddycolor, alpha);
        roadStyle.body[1].color = boddycolor;
        roadStyle.body[1].width = boddysize;
        roadLineFeature.setStyle(roadStyle);
        if (addToMap) {
            MapViewOverLay.getInstance().addLine(roadLineFeature);
        }
        return roadLineFeature;
    }

    private OverLine createLineFeature(String tag, PreparedLineString roadLine) {
        return MapViewOverLay.getInstance().generateLineFeature(roadLine);
    }

    /**
     * When no display levels are given, the points are flattened into x,y pairs; for example,
     * three points give [x0,y0,x1,y1,x2,y2]. The pairs are polyline-encoded and decoded again, and
     * the decoded points and levels replace the inputs.
     */
    private PreparedLineString createPreparedLineString(String tag, ArrayList<Coordinate> coordinates, ArrayList<Integer> indice) {
        ArrayList<Coordinate> coords = coordinates;
        ArrayList<Integer> indices = indice;

        // without display levels, encode and decode the points to compute them
        if (0 == indices.size()) {
            double[] dPoint = new double[coordinates.size() * 2];
            for (int i = 0; i < coordinates.size(); i++) {
                dPoint[2 * i] = coordinates.get(i).getX();
                dPoint[2 * i + 1] = coordinates.get(i).getY();
            }
            EncodedPolyline polyline = PolylineEncoder.encode(dPoint, 0, 6, 5.0, 18);
            coords = PolylineEncoder.decodePoints(polyline.getPoints(), 0);
            indices = PolylineEncoder.decodeNumbers(polyline.getLevels());
        }

        Coordinate[] coordinates_Coo = new Coordinate[coords.size()];
        int[] indice_Coo = new int[coords.size()];
        for (int i = 0; i < coords.size(); i++) {

            coordinates_Coo[i] = coords.get(i);
            // A level is copied only when the level count equals the point count; otherwise every
            // point gets level 0.
            if (indices.size() == coords.size()) {
                indice_Coo[i] = indices.get(i);
            } else {
                indice_Coo[i] = 0;
            }
        }
        LineString ls = new LineString(coordinates_Coo);
        return new PreparedLineString(ls, indice_Coo);
    }

    /**
     * Copies each point's x and y into a new Coordinate with z set to 0, sizing the array from
     * in.size(). Returns null for a null or empty line, which makes every polygon drawer skip the
     * shape.
     */
    private Coordinate[] createGeoFromLineString(LineString in) {
        if (in != null) {
            Iterator<Coordinate> it = in.iterator();
            int count = in.size();
            if (count > 0) {
                int i = 0;
                Coordinate[] co = new Coordinate[count];
                while (it.hasNext()) {
                    Coordinate coord = it.next();
                    Coordinate coord2 = new Coordinate();
                    coord2.setX(coord.getX());
                    coord2.setY(coord.getY());
                    coord2.setZ(0);
                    co[i++] = coord2;

                }
                return co;
            }
        }
        return null;
    }

    /**
     * Unlike drawPoint, a click calls the two-argument listener (poi, point). The caller's offsets
     * are used, and the poi name can be shown as a label.
     */
    public OverPoint drawMarkPoint(Poi poi, Drawable icon, FeaturePointClickListener listener, int baseIconId, int anchorid, int xOffset, int yOffset, boolean bLableDisplay) {
        if (poi == null || poi.getCoord() == null || icon == null) {
            return null;
        }
        Coordinate coord = poi.getCoord();
        final OverPoint point = MapViewOverLay.getInstance().createOverPoint(coord, icon, baseIconId, anchorid);
        point.addListener(new Overlay.Listener() {
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate geo) {
                FeaturePointClickListener l = mPointFeatureListeners.get(point);
                if (l != null) {
                    l.onClick(poi, point);
                }
            }
        });
        if (bLableDisplay) {
            int iColorRes = 0;
            // Label color follows the night mode reported by UiModeCtrl; the label shows only
            // between levels 12 and 18.
            if (UiModeCtrl.getInstance().isCurrentNigthMode()) {
                iColorRes = R.color.sogounav_mark_night_poi;
            } else {
                iColorRes = R.color.sogounav_mark_poi;
            }
            Bitmap labelMap = SearchUtils.getTextBitmap(poi.getName(), SysUtils.getColor(iColorRes));
            point.setLabelLevelMin(12);
            point.setLabelLevelMax(18);
            point.setLabelBitmap(labelMap);
            point.setBlendFunc(1, 771);
        }

        mSimplePoints.add(point);
        if (listener != null) {
            mPointFeatureListeners.put(point, listener);
        }
        MapViewOverLay.getInstance().addPoint(point, xOffset, yOffset);
        return point;
    }

    /**
     * Removes every point drawn by drawPoint and drawMarkPoint from the map and from the listener
     * map, then empties the list.
     */
    public void removeDrawedPointFeatures() {
    	if(mSimplePoints.size() > 0) {
    		for(OverPoint p: mSimplePoints) {
    			if (null != p) {
    				MapViewOverLay.getInstance().removePoint(p);
    				mPointFeatureListeners.remove(p);
    			}
    		}
    		mSimplePoints.clear();
    	}
    }

    /**
     * Same for pop-layer points from drawPointFromPopLayer and drawStructPoint with type
     * POPLAYLER.
     */
    public void removePopLayerDrawPointFeatures() {
    	if(mPopStructPoints.size() > 0) {
    		for(OverPoint p: mPopStructPoints) {
    			if (null != p) {
    				MapViewOverLay.getInstance().removePoint(p);
    				mPointFeatureListeners.remove(p);
    			}
    		}
    		mPopStructPoints.clear();
    	}
    }

    /**
     * Same for search-result structured points, which removeStructPoints only hides.
     */
    public void removeSearchResultDrawPointFeatures() {
    	if(mSimpleStructPoints.size() > 0) {
    		for(OverPoint p: mSimpleStructPoints) {
    			if (null != p) {
    				MapViewOverLay.getInstance().removePoint(p);
    				mPointFeatureListeners.remove(p);
    			}
    		}
    		mSimpleStructPoints.clear();
    	}
    }

    /**
     * Takes bus lines and stops off the map but keeps both lists.
     */
    public void removeBusLine() {
    	if(mBusLines != null && mBusLines.size() > 0) {
    		for(OverLine l: mBusLines) {
    			if(null != l) {
    				MapViewOverLay.getInstance().removeLine(l);
    			}
    		}
    	}
    	if(mBusStops != null && mBusStops.size() > 0) {
    		for(OverPoint p: mBusStops) {
    			if(null != p) {
    				MapViewOverLay.getInstance().removePoint(p);
    			}
    		}
    	}
    }

    /**
     * Takes plain lines, bus lines, plain polygons and through-area polygons off the map. The
     * lists and the listener map are left unchanged.
     */
    public void removeRoadsAndPolygons() {
    	if (mSimpleLines != null && mSimpleLines.size() > 0) {
    		for(OverLine l: mSimpleLines) {
    			if(null != l)
    				MapViewOverLay.getInstance().removeLine(l);
    		}
    	}
    	if(mBusLines != null && mBusLines.size() > 0) {
    		for(OverLine l: mBusLines) {
    			if(null != l)
    				MapViewOverLay.getInstance().removeLine(l);
    		}
    	}

    	if(mSimplePolygons != null && mSimplePolygons.size() > 0) {
    		for(OverPolygon p: mSimplePolygons) {
    			if(null != p) {
    				MapViewOverLay.getInstance().removePolygon(p);
    			}
    		}
    	}

    	if(mThroughAreaPolygons != null && mThroughAreaPolygons.size() > 0){
    		for(OverPolygon p: mThroughAreaPolygons) {
    			if(null != p) {
    				MapViewOverLay.getInstance().removePolygon(p);
    			}
    		}
    	}
    }

    /**
     * Lines only; polygons from drawRoadOrPolygon and drawThroughAreaPolygon stay on the map.
     */
    public void removeRoads() {
    	if (mSimpleLines != null && mSimpleLines.size() > 0) {
    		for(OverLine l: mSimpleLines) {
    			if(null != l)
    				MapViewOverLay.getInstance().removeLine(l);
    		}
    	}
    	if(mBusLines != null && mBusLines.size() > 0) {
    		for(OverLine l: mBusLines) {
    			if(null != l)
    				MapViewOverLay.getInstance().removeLine(l);
    		}
    	}
    }

    /**
     * Only forgets the remembered Poi so that needDrawPolygn allows a redraw; the polygons stay on
     * the map until removePopLayerDrawPolygons is called.
     */
    public void clearPopLayerStructPolygons(boolean bPopLayer) {
        if (bPopLayer) {
            mPopLayerStructPolygonsPoi = null;
        } else {
            mResultStructPolygonsPoi = null;
        }
    }

    /**
     * Removes the chosen layer's polygons and empties its list; the remembered Poi is left as is.
     */
    public void removePopLayerDrawPolygons(boolean bPopLayer) {
    	List<OverPolygon> polygons = null;
        if (bPopLayer) {
        	polygons = mPopLayerPolygons;
        } else {
        	polygons = mSimpleResultPolygons;
        }
        if(polygons != null && polygons.size() > 0) {
    		for(OverPolygon p: polygons) {
    			if(null != p) {
    				MapViewOverLay.getInstance().removePolygon(p);
    			}
    		}
        }
        if (bPopLayer) {
        	if(null != mPopLayerPolygons) {
        		mPopLayerPolygons.clear();
        	}
        } else {
        	if(null != mSimpleResultPolygons) {
        		mSimpleResultPolygons.clear();
        	}
        }
    }

    /**
     * Removes each entry by its runtime type, ignores anything else, and then empties the list. A
     * null list is a no-op, which keeps mBusLines and mBusStops safe here.
     */
    private void clearFeatures(List feats) {
        if (feats != null) {
            for (Object obj : feats) {
                if (obj instanceof OverPoint) {
                    MapViewOverLay.getInstance().removePoint((OverPoint) obj);
                } else if (obj instanceof OverLine) {
                    MapViewOverLay.getInstance().removeLine((OverLine) obj);
                } else if (obj instanceof OverPolygon) {
                    MapViewOverLay.getInstance().removePolygon((OverPolygon) obj);
                }
            }
            feats.clear();
        }
    }

    /**
     * Does not touch pop-layer or search-result structured features or the remembered Pois. It
     * does empty the whole listener map, so structured points still on the map stop reacting to
     * clicks.
     */
    public void clearAll() {
        clearFeatures(mBusLines);
        clearFeatures(mBusStops);
        clearFeatures(mSimpleLines);
        clearFeatures(mSimplePoints);
        clearFeatures(mSimplePolygons);
        clearFeatures(mThroughAreaPolygons);

        if (mPointFeatureListeners != null) {
            mPointFeatureListeners.clear();
        }
    }

    /**
     * The fan is added to the map but not tracked; the caller keeps the returned OverFan to remove
     * it.
     */
    public OverFan drawOverFan(Coordinate geo, int iRadius, float fRadian) {
        if (geo == null) {
            return null;
        }
        final OverFan fan = MapViewOverLay.getInstance().createOverFan(geo, iRadius, fRadian);
        MapViewOverLay.getInstance().addOverFan(fan);
        return fan;
    }

    /**
     * Unlike drawOverFan, geo is not checked for null. The point is added through addOverFanPic
     * and is not tracked.
     */
    public OverPoint drawOverFanPic(Coordinate geo, Drawable icon) {
        final OverPoint point = MapViewOverLay.getInstance().createOverPoint(geo, icon, true);
        MapViewOverLay.getInstance().addOverFanPic(point);
        return point;
    }

    /**
     * Always adds to the map; drawPolygn uses the four-argument overload when addToMap is false.
     */
    private OverPolygon addPolygon(String tag, Coordinate[] geo, int[] indices) {
        // Colors use the #AARRGGBB form, so the fill has alpha 0x66 (102 of 255) and the edge has
        // 0x99 (153 of 255).
        OverPolygon.Style style = new OverPolygon.Style();
        // polygon with translucent color.
        style.fillColor = Color.parseColor("#6675C9FF");
        // edge
        style.edge = new OverPolygon.Style.Cascade[] { new OverPolygon.Style.Cascade() };
        // edge translucent color.
        style.edge[0].color = Color.parseColor("#990084FF");
        style.edge[0].width = POLYGON_STROKE_WIDTH;
        return MapViewOverLay.getInstance().addPolygon(geo, indices, style);
    }

    /**
     * Same shell handling as drawPolygn, but the polygon always goes on the map and into
     * mSimpleResultPolygons, and no Poi is recorded for needDrawPolygn.
     */
    public void drawPolygnFromResult(Geometry pois) {
        LineString shell = ((com.evrovan.map.mobile.geometry.Polygon) pois).getShell();
        Coordinate[] coords = null;
        int[] indice = null;
        if (shell.getType() == Geometry.Type.LINESTRING) {
            coords = createGeoFromLineString(shell);
        } else if (shell.getType() == Geometry.Type.PREPAREDLINESTRING) {

            PreparedLineString preplineRoad = (PreparedLineString) shell;
            indice = preplineRoad.getDisplayLayer();
            coords = createGeoFromLineString(preplineRoad);
        }
        if (coords != null) {
            OverPolygon polygon = addPolygon(MapFeaturePaint.sTag_Polygon, coords, indice);
            mSimpleResultPolygons.add(polygon);
        }
    }

    /**
     * Like the three-argument overload with bPopLayer true, except that mPopLayerStructPolygonsPoi
     * is not set.
     */
    public void drawPolygnFromPopLayer(Geometry pois) {
        LineString shell = ((com.evrovan.map.mobile.geometry.Polygon) pois).getShell();
        Coordinate[] coords = null;
        int[] indice = null;
        if (shell.getType() == Geometry.Type.LINESTRING) {
            coords = createGeoFromLineString(shell);
        } else if (shell.getType() == Geometry.Type.PREPAREDLINESTRING) {

            PreparedLineString preplineRoad = (PreparedLineString) shell;
            indice = preplineRoad.getDisplayLayer();
            coords = createGeoFromLineString(preplineRoad);
        }
        if (coords != null) {
            OverPolygon polygon = addPolygon(MapFeaturePaint.sTag_Polygon, coords, indice);
            mPopLayerPolygons.add(polygon);
        }
    }

    /**
     * Draws one structured sub-point with a text label. It is kept in the pop-layer list when type
     * is POPLAYLER and in the search-result list otherwise. A click calls the two-argument
     * listener (point, overPoint).
     */
    public OverPoint drawStructPoint(SearchResultHelperDraw.StructSaveType type, final Poi.StructuredPoi point, final int featAttrType, final Drawable droidIconRes, final FeaturePointClickListener listener, int baseIconId, int anchorid, int xOffset, int yOffset, boolean antiCollisionMode) {

        if ((point == null) || (point != null && point.getCoord() == null) || droidIconRes == null) {
            return null;
        }
        Coordinate coord = point.getCoord();
        final OverPoint overPoint = MapViewOverLay.getInstance().createOverPoint(coord, droidIconRes, baseIconId, anchorid);
        overPoint.addListener(new Overlay.Listener() {
            public void onClick(Overlay overlay, com.evrovan.map.mobile.engine.core.Coordinate geo) {
                FeaturePointClickListener l = mPointFeatureListeners.get(overPoint);
                if (l != null) {
                    l.onClick(point, overPoint);
                }
            }
        });
        String barLabel = point.getName();
        // Parking points show an above-ground or underground label from ExtraInfoPark position 0
        // or 1; any other position shows none. The cast requires a parking point's ExtraInfo to be
        // an ExtraInfoPark. Subway entrances get no label.
        if (point.getClusterType() == PoiSearchMessage.StructType.STRUCT_PARK) {
            barLabel = "";
            Poi.ExtraInfo infoPark = point.getExtraInfo();
            if (infoPark != null) {
                Poi.ExtraInfoPark info = (Poi.ExtraInfoPark) infoPark;
                if (info.getPosition() == 0) {
                    barLabel = "地上";
                } else if (info.getPosition() == 1) {
                    barLabel = "地下";
                }
            }
        } else if (point.getClusterType() == PoiSearchMessage.StructType.SUBWAY_ENTR) {
            barLabel = "";
        }
        // Keeps only the text after the first "|"; for example, "A|B|C" becomes "B|C".
        if (NullUtils.isNotNull(barLabel) && barLabel.length() > 0 && barLabel.contains("|")) {
            barLabel = barLabel.substring(barLabel.indexOf("|") + 1, barLabel.length());
        }

        // Display and label levels are limited to 12 through 18 even when no label bitmap is set.
        overPoint.setLabelLevelMin(12);
        overPoint.setLabelLevelMax(18);
        overPoint.setMaxDisplayLevel(18);
        overPoint.setMinDisplayLevel(12);
        overPoint.setBlendFunc(1, 771);
        if (NullUtils.isNotNull(barLabel) && barLabel.length() > 0) {
            int iColorRes = 0;
            if (UiModeCtrl.getInstance().isCurrentNigthMode()) {
                iColorRes = R.color.sogounav_mark_night_poi;
            } else {
                iColorRes = R.color.sogounav_struct_poi;
            }
            Bitmap labelMap = SearchUtils.getTextBitmap(barLabel, SysUtils.getColor(iColorRes));
            overPoint.setLabelBitmap(labelMap);
        }
        if (type == SearchResultHelperDraw.StructSaveType.POPLAYLER) {
            mPopStructPoints.add(overPoint);
        } else {
            mSimpleStructPoints.add(overPoint);
        }
        if (listener != null) {
            mPointFeatureListeners.put(overPoint, listener);
        }
        overPoint.setAttrIconDodge(true);
        MapViewOverLay.getInstance().addPoint(overPoint, xOffset, yOffset);
        return overPoint;
    }

    /**
     * Removes and empties the pop-layer polygons and points; their listener entries stay in
     * mPointFeatureListeners.
     */
    public void clearStructPolygnAndPointsPopLayer() {
        clearFeatures(mPopLayerPolygons);
        clearFeatures(mPopStructPoints);
    }

    /**
     * Same for the result polygons and search-result structured points.
     */
    public void clearStructPolygnAndPoints() {
        clearFeatures(mSimpleResultPolygons);
        clearFeatures(mSimpleStructPoints);
    }

    /**
     * Removes one point from the map and from the listener map. The list is searched by reference,
     * and only mSimplePoints is searched.
     */
    public void removePointFeature(OverPoint point) {
        if (point != null) {
            MapViewOverLay.getInstance().removePoint(point);
            mPointFeatureListeners.remove(point);
            for (OverPoint p : mSimplePoints) {
                if (p == point) {
                    // The break must follow the remove; continuing the for-each loop after
                    // changing the list would throw ConcurrentModificationException.
                    mSimplePoints.remove(p);
                    break;
                }
            }
        }
    }

    /**
     * Re-adds the polygons that removeResultDrawPolygons took off the map, using the list it kept.
     */
    public void restoreResultPolygons() {
		if(mSimpleResultPolygons != null && mSimpleResultPolygons.size() > 0) {
			for(OverPolygon p: mSimpleResultPolygons) {
				if(null != p) {
					MapViewOverLay.getInstance().addPolygon(p);
				}
			}
		}
    }

    /**
     * Re-adds with the default addPoint, so any offsets given to drawStructPoint are not
     * reapplied.
     */
    public void restoreStructPoints() {
		if(mSimpleStructPoints != null && mSimpleStructPoints.size() > 0) {
			for(OverPoint p: mSimpleStructPoints)
				if(p != null)
					MapViewOverLay.getInstance().addPoint(p);
		}
    }
	/**
	 * Hides the result polygons but keeps the list for restoreResultPolygons;
	 * clearStructPolygnAndPoints removes them for good.
	 */
	public void removeResultDrawPolygons() {
		if(mSimpleResultPolygons != null && mSimpleResultPolygons.size() > 0) {
			for(OverPolygon p: mSimpleResultPolygons) {
				if(null != p) {
					MapViewOverLay.getInstance().removePolygon(p);
				}
			}
		}
    }

	/**
	 * Hides the structured points but keeps both the list and the listener entries, so
	 * restoreStructPoints brings them back clickable.
	 */
	public void removeStructPoints() {
		if(mSimpleStructPoints != null && mSimpleStructPoints.size() > 0) {
			for(OverPoint p: mSimpleStructPoints)
				if(null != p)
					MapViewOverLay.getInstance().removePoint(p);
		}
	}
}
