/*
 * Wraps one map engine's overlay layer in a process-wide singleton that builds markers, lines,
 * polygons, fans and annotation views and places them into numbered layers. attach must run first:
 * it stores the Context used to decode and cache icon bitmaps and takes the OverlayLayer from the
 * MapWrapper. Before attach, marker creation from a resource id returns null, and most add and
 * remove calls either do nothing or swallow the resulting exception. The create methods only build
 * objects. The add methods insert them, usually setting each overlay's order to the layer's
 * current size. The layers in use are 1 for base points, 4 for polygons and fans, 5 for lines, 9
 * for back points, 10 for front points and 100 for annotation views, and many public methods are
 * alternate names that delegate to one implementation.
 */
package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.AnnotationView;
import com.evrovan.map.mobile.engine.core.EndPointConOptions;
import com.evrovan.map.mobile.engine.core.OverFan;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverLineSeg;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.OverPolygon;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.engine.core.OverlayLayer;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.mobile.geo.DrawableBitmapUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MapViewOverLay {
    /**
     * getInstance creates the shared instance lazily and clearInstance drops it, so the next
     * getInstance starts with no context, engine, end point or bitmap cache.
     */
    private static MapViewOverLay instance = null;
    private MapWrapper engine;
    private Context context;
    /**
     * The end point last sent to the engine; showEndPoint compares against it by reference to skip
     * repeats.
     */
    private Coordinate endPoint;
    /**
     * Decoded icons keyed by resource id. loadBitmap fills it, and it lasts as long as this
     * instance.
     */
    private SparseArray<Bitmap> bitmapCache;
    /**
     * The current start-to-destination line, kept so removeConnect can take it off layer 5 before
     * a new one is drawn.
     */
    private OverLineSeg connectLine;

    /**
     * Only attach sets this, so it is null until an engine is attached; methods below either check
     * it or catch the failure.
     */
    public OverlayLayer overlayLayer;

    public static void clearInstance() {
        instance = null;
    }

    public static MapViewOverLay getInstance() {
        if (instance == null) {
            instance = new MapViewOverLay();
        }
        return instance;
    }

    /**
     * Synchronized on this instance, the same lock that addBasePoints and clearBasePoints take.
     * With a null engine the previous overlayLayer is kept rather than cleared.
     */
    public synchronized void attach(Context context, MapWrapper engine) {
        this.context = context;
        this.engine = engine;

        if (this.engine!=null) {
            overlayLayer = this.engine.getOverlayLayer();
        }
    }

    /**
     * Returns null until attach has supplied a context, because loadBitmap decodes through it;
     * repeated calls with one resId share the cached bitmap. The anchor is given in fractions of
     * the bitmap: x 0.5 is the middle column and y 1 is the full height, putting the icon's lower
     * edge on the point; isVerticalCenter moves y to 0.5, the middle.
     */
    public OverPoint createMarker(Coordinate point, int resId, boolean isVerticalCenter) {
        if (context == null) {
            return null;
        }
        Bitmap bitmap = loadBitmap(resId);

        // Copies x and y into the engine's own coordinate type, which also becomes the point's
        // attach object.
        com.evrovan.map.mobile.engine.core.Coordinate coord = new com.evrovan.map.mobile.engine.core.Coordinate();
        coord.setX(point.getX());
        coord.setY(point.getY());

        double offsetY = 1;
        if (isVerticalCenter) {
            offsetY = 0.5;
        }

        OverPoint path = new OverPoint(coord, new Pixel(0.5, offsetY), bitmap, null);
        path.setAttachObject(coord);
        return path;
    }

    // 这个接口，生成一个新的view，然后转化成bitmap，然后生成mark，更加灵活多变
    public OverPoint createViewMarker(com.evrovan.map.mobile.engine.core.Coordinate coord, int customerWidth, int customerHeight, int startx, int starty, View view, Context context) {
        // These sizes are passed with UNSPECIFIED, so the view is measured at whatever size it
        // asks for, not capped at 256.
        int maxWidth = 256;
        int maxHeight = 256;
        if (coord == null) {
            return null;
        }

        // The bitmap used is the view's own drawing cache, not a copy, whereas
        // OverlayBitmaps.captureView returns a copy. Any exception while measuring or drawing the
        // view returns null.
        Bitmap bmp = null;
        try {
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            bmp = view.getDrawingCache();
        } catch (Exception e) {
            return null;
        }

        double offsetX, offsetY;
        // The anchor is startx and starty as negated fractions of customerWidth and
        // customerHeight, so startx 20 with width 80 gives -0.25. Division is in double, so a zero
        // width or height yields an infinite or NaN offset rather than an exception.
        offsetX = -startx * 1.0 / (customerWidth);
        offsetY = -starty * 1.0 / (customerHeight);

        // A failure building the OverPoint is ignored and ends in the null return below.
        try {
            Pixel pl = new Pixel(offsetX, offsetY);
            OverPoint path = new OverPoint(coord, pl, bmp, null);
            path.setAttachObject(coord);
            return path;
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Same anchor rule as createMarker, but because the caller supplies the bitmap it needs no
     * context and works before attach.
     */
    public OverPoint createBitmapMarker(Coordinate _coord, Bitmap bitmap, boolean isVerticalCenter) {
        com.evrovan.map.mobile.engine.core.Coordinate coord = new com.evrovan.map.mobile.engine.core.Coordinate();
        coord.setX(_coord.getX());
        coord.setY(_coord.getY());

        double offsetY = 1;
        if (isVerticalCenter) {
            offsetY = 0.5;
        }

        OverPoint path = new OverPoint(coord, new Pixel(0.5, offsetY), bitmap, null);
        path.setAttachObject(coord);
        return path;
    }

    /**
     * Converts the drawable through DrawableBitmapUtils on every call, with no caching.
     */
    public OverPoint createDrawableMarker(Coordinate _coord, Drawable newMarker, int x, int y) {
        Bitmap newMarkerkBitmap = DrawableBitmapUtils.drawableToBitmap(newMarker);

        com.evrovan.map.mobile.engine.core.Coordinate coord = new com.evrovan.map.mobile.engine.core.Coordinate();
        coord.setX(_coord.getX());
        coord.setY(_coord.getY());

        // The anchor is minus x and minus y as fractions of the bitmap size, so x 12 on a
        // 48-pixel-wide bitmap gives -0.25. createBitmapPointAt uses the same division without the
        // minus sign.
        double offsetX = -x * 1.0 / (newMarkerkBitmap.getWidth());
        double offsetY = -y * 1.0 / (newMarkerkBitmap.getHeight());
        OverPoint path = new OverPoint(coord, new Pixel(offsetX, offsetY), newMarkerkBitmap, null);
        path.setAttachObject(coord);
        return path;
    }

    public enum OverlayState {
        NORMAL,
        SELECTED
    }

    /**
     * Maps its parameters onto an OverLine.ArrowPara and its ArrowStyle and installs them with
     * setFixedPixelArrowStyle; clearLineArrow undoes this by passing null. A null path does
     * nothing.
     */
    public void setLineArrow(OverLine path, int backgroundColor, int frontColor, int outlingColor, int width, int height, int interval, int id, int before, int after, int minlevel, int maxlevel, int startIndex, int endIndex) {
        if (path == null) {
            return;
        }

        OverLine.ArrowPara ap = new OverLine.ArrowPara();
        ap.maxLevel = maxlevel;
        ap.minLevel = minlevel;
        ap.nextPixel = after;
        ap.prePixel = before;
        ap.pointIndex = id;

        // Negative indexes are skipped, so minIndex and maxIndex keep whatever ArrowPara starts
        // with; pass -1 to leave them unset.
        if (startIndex >= 0) {
            ap.minIndex = startIndex;
        }

        if (endIndex >= 0) {
            ap.maxIndex = endIndex;
        }

        OverLine.ArrowPara.ArrowStyle at = new OverLine.ArrowPara.ArrowStyle();
        at.arrowBgColor = backgroundColor;
        at.arrowFgColor = frontColor;
        at.arrowHeight = height;
        // The outline colour becomes the arrow's shadow colour, and interval becomes its suspend
        // height.
        at.arrowShadowColor = outlingColor;
        at.arrowWidth = width;
        at.arrowSuspendHeight = interval;
        at.hasArrow = true;
        ap.style = at;

        path.setFixedPixelArrowStyle(ap);
    }

    public void clearLineArrow(OverLine path) {
        if (path == null) {
            return;
        }

        path.setFixedPixelArrowStyle(null);
    }

    /**
     * Sends the end-point marker only when attached and when point is a different object from the
     * last one sent; an equal point in a new object is sent again. The width is 2 converted
     * through ViewUtils.getPixel with the attached context.
     */
    public void showEndPoint(Coordinate point) {
        if (point != null && endPoint != point && engine != null) {
            EndPointConOptions option = new EndPointConOptions();
            option.setColor(0xFFFA2F2A);
            option.setWidth(ViewUtils.getPixel(context, 2.0f));
            option.setEndPointPos(new com.evrovan.map.mobile.engine.core.Coordinate(point.getX(), point.getY()));

            engine.setEndPointOptions(option);
            endPoint = point;
        }
    }

    public void hideEndPoint() {
        if (engine != null) {
            // Clears the engine's end point, then forgets the stored one even without an engine,
            // so the next showEndPoint is not skipped as a repeat.
            engine.setEndPointOptions((EndPointConOptions) null);
        }
        endPoint = null;
    }

    /**
     * Front points go in layer 10, with order set to the layer's size before insertion, so three
     * existing points give the new one order 3. Failures, such as a call before attach, are caught
     * and printed only when Global.logEnabled is on.
     */
    public void addFrontPoint(OverPoint point) {
        try {
            point.setOrder(overlayLayer.getOverlaySize(10));
            overlayLayer.addOverlay(10, point);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as addFrontPoint, but in layer 9.
     */
    public void addBackPoint(OverPoint point) {
        try {
            point.setOrder(overlayLayer.getOverlaySize(9));
            overlayLayer.addOverlay(9, point);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses pathId directly as the order instead of counting the layer.
     */
    public void addPoint(OverPoint point, int layerIndex, int pathId) {
        try {
            point.setOrder(pathId);
            overlayLayer.addOverlay(layerIndex, point);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    public void removeOverlayList(LinkedList<Overlay> list) {
        try {
            overlayLayer.removeOverlays(list);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layer 1 holds the small base points; clearBasePoints empties it.
     */
    private void addBasePoint(OverPoint point) {
        try {
            point.setOrder(overlayLayer.getOverlaySize(1));
            overlayLayer.addOverlay(1, point);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The whole batch runs under the instance lock, so it cannot interleave with clearBasePoints
     * or attach. addBasePoint catches each point's failure, so one bad point does not stop the
     * rest; the outer catch covers a null list.
     */
    public void addBasePoints(List<OverPoint> points) {
        try {
            synchronized (this) {
                for (OverPoint point : points) {
                    addBasePoint(point);
                }
            }
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lines go to layer 5, ordered after those already there. The null check covers only the
     * layer, so line itself must not be null.
     */
    public void addLineToLayer(OverLine line) {
        if (overlayLayer != null) {
            line.setOrder(overlayLayer.getOverlaySize(5));
            overlayLayer.addOverlay(5, line);
        }
    }

    /**
     * nOrder is applied as given, not taken from the layer's size.
     */
    public void addLine(OverLine line, int nLayer, int nOrder) {
        if (line != null) line.setOrder(nOrder);
        if (overlayLayer != null) {
            overlayLayer.addOverlay(nLayer, line);
        }
    }

    /**
     * Returns null before attach. Otherwise it packs the coordinates as interleaved x,y floats, so
     * three points fill six entries [x0, y0, x1, y1, x2, y2]. It passes RingPointCount through
     * unchanged and adds the polygon to layer 4 after those already there.
     */
    public OverPolygon addPolygon(Coordinate PolygonPointPos[], int[] RingPointCount, OverPolygon.Style style) {
        if (overlayLayer == null)
            return null;

        float[] pnts = new float[PolygonPointPos.length * 2];
        for (int i = 0; i < PolygonPointPos.length; i++) {
            pnts[i * 2] = PolygonPointPos[i].getX();
            pnts[i * 2 + 1] = PolygonPointPos[i].getY();
        }

        OverPolygon overPolygon = new OverPolygon(pnts, RingPointCount);
        overPolygon.setStyle(style);
        overPolygon.setOrder(overlayLayer.getOverlaySize(4));
        overlayLayer.addOverlay(4, overPolygon);
        return overPolygon;
    }

    /**
     * For a polygon built by createPolygon; adds it to layer 4 with the same ordering as
     * addPolygon.
     */
    public void addPolygonOverlay(OverPolygon polygon) {
        if (overlayLayer != null) {
            polygon.setOrder(overlayLayer.getOverlaySize(4));
            overlayLayer.addOverlay(4, polygon);
        }
    }

    /**
     * Empties layer 1 under the same lock as addBasePoints.
     */
    public void clearBasePoints() {
        try {
            synchronized (this) {
                overlayLayer.removeOverlays(1);
            }
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries both layer 9 and layer 10, so it removes a point added by either addBackPoint or
     * addFrontPoint. Both calls share one try, so an exception on layer 9 skips layer 10.
     */
    public void removeFrontAndBackPoint(OverPoint point) {
        try {
            overlayLayer.removeOverlay(9, point);
            overlayLayer.removeOverlay(10, point);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    public void removePointFromLayer(OverPoint point, int layer) {
        try {
            overlayLayer.removeOverlay(layer, point);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layer 5 matches addLineToLayer; any exception is dropped without logging.
     */
    public void removeLineFromFront(OverLine line) {
        try {
            overlayLayer.removeOverlay(5, line);
        } catch (Exception e) {

        }
    }

    public void removeLineFromLayer(OverLine line, int layerId) {
        try {
            overlayLayer.removeOverlay(layerId, line);
        } catch (Exception e) {

        }
    }

    /**
     * Polygons and fans share layer 4.
     */
    public void removePolygon(OverPolygon polygon) {
        if (overlayLayer != null) {
            overlayLayer.removeOverlay(4, polygon);
        }
    }

    /**
     * Annotation views use layer 100, kept apart from the overlay layers.
     */
    public void addAnnotation(AnnotationView view) {
        if (overlayLayer != null) {
            overlayLayer.addAnnotationView(100, view);
        }
    }

    public void removeAnnotation(AnnotationView view) {
        if (overlayLayer != null) {
            overlayLayer.removeAnnotationView(100, view);
        }
    }

    /**
     * Builds a PreparedLineString with one int per vertex and turns it into an OverLine. The
     * values come from basePoints only when its size equals the vertex count, so a 5-point line
     * with 4 values gets all zeros. A null basePoints or any construction error is caught and
     * returns null.
     */
    public OverLine createLine(LineString line, List<Integer> basePoints) {
        if (line == null) {
            return null;
        }

        OverLine overLine = null;
        try {
            int dgr[] = new int[line.size()];

            if (basePoints.size() == line.size()) {
                for (int i = 0; i < line.size(); i++) {
                    dgr[i] = basePoints.get(i);
                }
            } else {
                for (int i = 0; i < line.size(); i++) {
                    dgr[i] = 0;
                }
            }

            PreparedLineString preparedLine = new PreparedLineString(line, dgr);
            overLine = buildLine(preparedLine);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }

        return overLine;
    }

    /**
     * Same as createLine for an already prepared line; failure returns null.
     */
    public OverLine createPreparedLine(PreparedLineString line) {
        OverLine overLine = null;
        try {
            overLine = buildLine(line);
        } catch (Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }

        return overLine;
    }

    /**
     * Both vertex data and display layer come from the prepared line. This catch prints the trace
     * whatever Global.logEnabled says, then returns null.
     */
    private OverLine buildLine(PreparedLineString line) {
        if (line == null) {
            return null;
        }

        OverLine overLine = null;
        try {
            overLine = new OverLine(line.getData(), line.getDisplayLayer());
            overLine.setAttachObject(line);//line信息存放入附加信息
        } catch (Exception e) {
            e.printStackTrace();
        }

        return overLine;
    }

    /**
     * Raises the anchor by offsetY pixels above the lower edge, or above the middle when
     * isVerticalCenter is set. With a 40-pixel-high bitmap and offsetY 6, the anchor y is (40 - 6)
     * / 40 = 0.85, or (20 - 6) / 40 = 0.35 when centred; the half height uses integer division, so
     * 41 pixels also gives 20. Unlike the other point builders, no attach object is set.
     */
    public OverPoint createBitmapPointWithOffset(Context context, Coordinate point, int resId,
                                                 boolean isVerticalCenter, int offsetY) {
        // Decoding uses the context given to attach, or this parameter before attach.
        Bitmap bitmap = this.context != null ? loadBitmap(resId)
                : BitmapFactory.decodeResource(context.getResources(), resId);

        com.evrovan.map.mobile.engine.core.Coordinate coord = new com.evrovan.map.mobile.engine.core.Coordinate();
        coord.setX(point.getX());
        coord.setY(point.getY());

        double offset = 1.0 * (bitmap.getHeight() - offsetY) / bitmap.getHeight();
        if (isVerticalCenter) {
            offset = 1.0 * (bitmap.getHeight() / 2 - offsetY) / bitmap.getHeight();
        }
        OverPoint path = new OverPoint(coord, new Pixel(0.5, offset), bitmap, null);
        return path;
    }

    /**
     * Same anchor as createMarker, but usable before attach through the context argument; in that
     * case each call decodes a new bitmap that is not cached.
     */
    public OverPoint createBitmapPoint(Context context, Coordinate _coord, int resId,
                                       boolean isVerticalCenter) {
        Bitmap bitmap = this.context != null ? loadBitmap(resId)
                : BitmapFactory.decodeResource(context.getResources(), resId);

        com.evrovan.map.mobile.engine.core.Coordinate coord = new com.evrovan.map.mobile.engine.core.Coordinate();
        coord.setX(_coord.getX());
        coord.setY(_coord.getY());

        double offset = 1;
        if (isVerticalCenter) {
            offset = 0.5;
        }

        OverPoint path = new OverPoint(coord, new Pixel(0.5, offset), bitmap, null);
        path.setAttachObject(coord);
        return path;
    }

    /**
     * Converts the drawable on each call, then anchors it as createBitmapMarker does.
     */
    public OverPoint createDrawablePoint(Coordinate _coord, Drawable newMarker,
                                         boolean isVerticalCenter) {
        Bitmap newMarkerkBitmap = DrawableBitmapUtils.drawableToBitmap(newMarker);
        return createBitmapMarker(_coord, newMarkerkBitmap, isVerticalCenter);
    }

    public OverPoint createBitmapPointAt(Coordinate _coord, Bitmap bitmap, int x, int y) {
        com.evrovan.map.mobile.engine.core.Coordinate coord = new com.evrovan.map.mobile.engine.core.Coordinate();
        coord.setX(_coord.getX());
        coord.setY(_coord.getY());

        // Positive fractions here, so x 24 on a 48-pixel-wide bitmap gives an anchor x of 0.5.
        double offsetX = x * 1.0 / (bitmap.getWidth());
        double offsetY = y * 1.0 / (bitmap.getHeight());
        OverPoint path = new OverPoint(coord, new Pixel(offsetX, offsetY), bitmap, null);
        path.setAttachObject(coord);
        return path;
    }

    /**
     * Returns a new list for the layer to fill; it stays empty before attach.
     */
    public List<Overlay> getOverlays() {
        LinkedList<Overlay> list = new LinkedList<Overlay>();
        if (overlayLayer != null) {
            overlayLayer.getOverlays(list);
        }
        return list;
    }

    /**
     * Unlike most removals here, the exception trace is printed regardless of Global.logEnabled.
     */
    public void clearAllOverlays() {
        try {
            if (overlayLayer != null) {
                overlayLayer.removeOverlays();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除指定图层上的数据
     *
     * @param nLayer 指定图层ID
     */
    public void removeOverlaysInLayer(int nLayer) {
        // Exceptions are swallowed without logging.
        try {
            if (overlayLayer != null) overlayLayer.removeOverlays(nLayer);
        } catch (Exception e) {
        }
    }

    /** 删除指定图层上的指定数据 */
    public void removeOverlayFromLayer(int nLayerID, Overlay overlay) {
        // Exceptions are swallowed without logging.
        try {
            if (overlayLayer != null) overlayLayer.removeOverlay(nLayerID, overlay);
        } catch (Exception e) {
        }
    }

    /**
     * Adds without setting an order, so the overlay keeps whatever order it already has.
     */
    public void addOverlayToLayer(int nLayerID, Overlay overlay) {
        if (overlayLayer != null) {
            overlayLayer.getOverlaySize(5);
            overlayLayer.addOverlay(nLayerID, overlay);
        }
    }

    public OverPoint createOffsetPoint(Context context, Coordinate point, int resId, boolean isVerticalCenter,
                                      int offsetY) {
        return createBitmapPointWithOffset(context, point, resId, isVerticalCenter, offsetY);
    }

    /**
     * The arrow shown along the next turn: a line of backWidth in backColor with a frontWidth core
     * in frontColor, ending in an arrow head arrowLength long that overhangs the line by
     * outlineWidth on each side, shown from minLevel up.
     */
    public OverLine createTurnLineFeatrue(List<Coordinate> coords, int minLevel, int backColor, int frontColor,
                                         int backWidth, int frontWidth, int outlineWidth, int arrowLength) {
        // Fewer than two coordinates cannot form a line, so null is returned.
        if (coords == null || coords.size() < 2) {
            return null;
        }
        float[] data = new float[coords.size() * 2];
        for (int i = 0; i < coords.size(); i++) {
            data[i * 2] = coords.get(i).getX();
            data[i * 2 + 1] = coords.get(i).getY();
        }
        // One zero per vertex, the same per-vertex values createLine falls back to.
        OverLine line = new OverLine(data, new int[coords.size()]);
        OverLine.Style style = new OverLine.Style();
        OverLine.Style.Cascade back = new OverLine.Style.Cascade();
        back.color = backColor;
        back.width = backWidth;
        OverLine.Style.Cascade front = new OverLine.Style.Cascade();
        front.color = frontColor;
        front.width = frontWidth;
        style.body = new OverLine.Style.Cascade[] {back, front};
        line.setStyle(style);
        line.setMinDisplayLevel(minLevel);

        OverLine.ArrowPara ap = new OverLine.ArrowPara();
        // The arrow sits at the last vertex, with prePixel set to arrowLength, and shares the
        // line's minimum level.
        ap.pointIndex = coords.size() - 1;
        ap.prePixel = arrowLength;
        ap.minLevel = minLevel;
        OverLine.ArrowPara.ArrowStyle at = new OverLine.ArrowPara.ArrowStyle();
        at.hasArrow = true;
        at.arrowBgColor = backColor;
        at.arrowFgColor = frontColor;
        // Overhang on both sides: backWidth 12 and outlineWidth 2 give an arrow 16 wide.
        at.arrowWidth = backWidth + outlineWidth * 2;
        at.arrowHeight = arrowLength;
        ap.style = at;
        line.setFixedPixelArrowStyle(ap);
        return line;
    }

    /**
     * The order is passed through as given, as in addPoint with a layer.
     */
    public void addPointToLayer(OverPoint point, int layerIndex, int order) {
        addPoint(point, layerIndex, order);
    }

    /**
     * Like the other resource-id wrappers, this returns null before attach because createMarker
     * does.
     */
    public OverPoint createPoint(Coordinate point, int resId, boolean isVerticalCenter) {
        return createMarker(point, resId, isVerticalCenter);
    }

    /**
     * A point added without a layer goes in front of the others.
     */
    public void addPoint(OverPoint point) {
        addFrontPoint(point);
    }

    public void addLine(OverLine line) {
        addLineToLayer(line);
    }

    public void addPolygon(OverPolygon polygon) {
        addPolygonOverlay(polygon);
    }

    public OverPoint createOverPoint(Coordinate point, int resId, boolean isVerticalCenter) {
        return createMarker(point, resId, isVerticalCenter);
    }

    public OverPoint createOverPoint(Coordinate point, Bitmap bitmap, boolean isVerticalCenter) {
        return createBitmapMarker(point, bitmap, isVerticalCenter);
    }

    public OverPoint createOverPoint(Coordinate point, Drawable drawable, boolean isVerticalCenter) {
        return createDrawablePoint(point, drawable, isVerticalCenter);
    }

    public OverPoint createOverPoint(Coordinate point, Bitmap bitmap, int x, int y) {
        return createBitmapPointAt(point, bitmap, x, y);
    }

    public OverPoint createOverPoint(Coordinate point, Drawable drawable, int x, int y) {
        return createDrawableMarker(point, drawable, x, y);
    }

    public OverPoint createPoint(Coordinate point, Drawable drawable, int x, int y) {
        return createDrawableMarker(point, drawable, x, y);
    }

    public OverPoint createOverPoint(com.evrovan.map.mobile.engine.core.Coordinate coord, int customerWidth,
                                     int customerHeight, int startx, int starty, View view, Context context) {
        return createViewMarker(coord, customerWidth, customerHeight, startx, starty, view, context);
    }

    /**
     * Converts the app coordinate into the engine type before delegating; a null point returns
     * null at once.
     */
    public OverPoint createViewMarker(Coordinate point, int customerWidth, int customerHeight, int startx, int starty,
                                      View view, Context context) {
        if (point == null) {
            return null;
        }
        return createViewMarker(new com.evrovan.map.mobile.engine.core.Coordinate(point.getX(), point.getY()),
                customerWidth, customerHeight, startx, starty, view, context);
    }

    /**
     * Builds the polygon as addPolygon does, without adding it to the map.
     */
    public OverPolygon createPolygon(Coordinate PolygonPointPos[], int[] RingPointCount, OverPolygon.Style style) {
        // Needs no attach and sets no order; addPolygonOverlay gives the polygon one when it is
        // added.
        float[] pnts = new float[PolygonPointPos.length * 2];
        for (int i = 0; i < PolygonPointPos.length; i++) {
            pnts[i * 2] = PolygonPointPos[i].getX();
            pnts[i * 2 + 1] = PolygonPointPos[i].getY();
        }
        OverPolygon overPolygon = new OverPolygon(pnts, RingPointCount);
        overPolygon.setStyle(style);
        return overPolygon;
    }

    /**
     * A fan of radius pixels opening by radian around point.
     */
    public OverFan createOverFan(Coordinate point, int radius, float radian) {
        // There is no null check here, so a null point throws.
        return new OverFan(new com.evrovan.map.mobile.engine.core.Coordinate(point.getX(), point.getY()), radius, radian);
    }

    /**
     * Fans lie with the polygons, under lines and points.
     */
    public void addOverFan(OverFan fan) {
        if (overlayLayer != null && fan != null) {
            fan.setOrder(overlayLayer.getOverlaySize(4));
            overlayLayer.addOverlay(4, fan);
        }
    }

    /**
     * The icon at a fan's centre goes in front of the other points.
     */
    public void addOverFanPic(OverPoint point) {
        if (point != null) {
            addFrontPoint(point);
        }
    }

    public void addOverlay(int nLayerID, Overlay overlay) {
        addOverlayToLayer(nLayerID, overlay);
    }

    public void removeOverlay(int nLayerID, Overlay overlay) {
        removeOverlayFromLayer(nLayerID, overlay);
    }

    public void removeOverlay(int nLayer) {
        removeOverlaysInLayer(nLayer);
    }

    public void clearLayer(int nLayer) {
        removeOverlaysInLayer(nLayer);
    }

    public void removeOverlays(LinkedList<Overlay> list) {
        removeOverlayList(list);
    }

    public void clear() {
        clearAllOverlays();
    }

    public void addPopwin(AnnotationView view) {
        addAnnotation(view);
    }

    public void removePopwin(AnnotationView view) {
        removeAnnotation(view);
    }

    public OverLine generateLineFeature(LineString line, ArrayList<Integer> basePoints) {
        return createLine(line, basePoints);
    }

    public OverLine generateLineFeature(PreparedLineString line) {
        return createPreparedLine(line);
    }

    public void removeLine(OverLine line) {
        removeLineFromFront(line);
    }

    public void removeLine(OverLine line, int layerId) {
        removeLineFromLayer(line, layerId);
    }

    public void removePoint(OverPoint point) {
        removeFrontAndBackPoint(point);
    }

    public void removePoint(OverPoint point, int layer) {
        removePointFromLayer(point, layer);
    }

    /**
     * Clears layer 1, where addBasePoints puts the small points.
     */
    public void removeAllSmallPoints() {
        clearBasePoints();
    }

    /**
     * Asks the engine to draw the overlays again.
     */
    public void refresh() {
        if (overlayLayer != null) {
            overlayLayer.setDirty();
        }
    }

    /**
     * Draws a straight line from the start to the destination (x0, y0, x1, y1), replacing the
     * previous one, in the line layer.
     */
    public void connectStartAndDest(float[] coords) {
        if (overlayLayer == null || coords == null || coords.length < 4) {
            return;
        }
        // Removing first keeps at most one connecting line on the map; the field then points at
        // the new one.
        removeConnect();
        OverLineSeg line = new OverLineSeg(coords);
        // Drawn 2 through ViewUtils.getPixel wide with the attached context, in layer 5 after the
        // other lines.
        line.setWidth(ViewUtils.getPixel(context, 2.0f));
        line.setColor(0xFFFA2F2A);
        line.setOrder(overlayLayer.getOverlaySize(5));
        overlayLayer.addOverlay(5, line);
        connectLine = line;
    }

    public void removeConnect() {
        if (overlayLayer != null && connectLine != null) {
            overlayLayer.removeOverlay(5, connectLine);
        }
        // Forgotten even when not attached, so a later connect does not try to remove it.
        connectLine = null;
    }

    /**
     * Creates the cache lazily and decodes each resource id once through the attached context, so
     * callers must check context first. A resource that fails to decode caches null, which the
     * next lookup treats as a miss and decodes again.
     */
    private Bitmap loadBitmap(int resId) {
        if (bitmapCache==null) {
            bitmapCache = new SparseArray<Bitmap>();
        }

        Bitmap bitmap = bitmapCache.get(resId);
        if (bitmap==null) {
            bitmap  = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmapCache.put(resId, bitmap);
        }
        return bitmap;
    }
}
