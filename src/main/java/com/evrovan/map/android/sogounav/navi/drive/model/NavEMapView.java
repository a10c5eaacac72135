/*
 * Runs a small square inset map during navigation. createEMapView builds a MapView from a day or
 * night style file and adds it to the page container. initMapView then wraps it in a controller,
 * an overlay and an engine listener. draw, adjustRoute and onLocationChange put the route line,
 * its markers, the framing and the GPS marker on that map. draw and the two framing methods first
 * go through checkInit, which queues them until the engine's init callback sets mapReady.
 * resumeMethodCall replays that queue by reflection. destroy clears the queue, the view and the
 * controller.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.mapstyle.MapStyleManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStep;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteSummary;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviPointInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavEMapView {

    private Context context;
    /**
     * Set to true only by the engine's init callback and back to false by destroy. checkInit and
     * onLocationChange read it, and the callback may run on another thread, which is why it is
     * volatile.
     */
    private volatile boolean mapReady;
    private NavPage navPage;
    private MapView mapView;
    private MapWrapper mapController;
    private MapViewOverLay overLay;
    private OverLine routeLine;
    /**
     * Flipped by each tap on the inset. When true, adjustRoute frames only the stretch just ahead
     * and calls startRouteAdjust on the page. When false, it frames the whole route and calls
     * stopRouteAdjust.
     */
    private boolean partialRouteMode;
    /**
     * Side length in pixels of the square inset, or 1 while hidden. The framing methods skip work
     * when it is below 20.
     */
    private volatile int viewSize;
    private MapView.MapViewListener mapListener = new MapView.MapViewListener() {

        @Override
        public void onMapInitOver() {
            Logger2.error("hyw", "-----onMapInitOver " + Thread.currentThread().getName());
            // An init callback that arrives after destroy has nulled the controller is ignored, so
            // mapReady stays false.
            if (mapController == null) {
                return;
            }
            mapReady = true;
            // Locks map moves and syncs the engine size to the current view before the page is
            // told it can resume the deferred calls.
            mapController.setMoveLocked(true);
            mapController.setSize(mapController.getViewWidth(), mapController.getViewHeight());
            navPage.startResumeCall();
        }

    };

    public NavEMapView(final NavPage navPage, Context context) {
        this.context = context;
        this.navPage = navPage;
    }

    /**
     * Works only after createEMapView has made mapView; otherwise it does nothing and
     * mapController stays null. The touch listener consumes every event and turns ACTION_UP into a
     * click, so the inset never pans or zooms by gesture and each tap reaches onMapClick.
     */
    public void initMapView() {
        Logger2.error("hyw", "-----initMapView " + Thread.currentThread().getName());
        if (mapView != null) {
            mapView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        mapView.performClick();
                    }
                    return true;
                }
            });
            mapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMapClick();
                }
            });

            // The controller must exist before the overlay is attached to it and before the
            // listener that will set mapReady is registered.
            mapController = new MapWrapper(mapView, context);

            overLay = new MapViewOverLay();
            overLay.attach(context, mapController);

            mapController.addMapListener(mapListener);

            mapController.setScaleBarVisible(false);

            mapController.setAutoRotate(false);
            mapController.setRotateAxisEnabled('x', false);
            mapController.setRotateAxisEnabled('z', false);

            mapController.setPointBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.sogounav_nav_emap_gps));

            mapController.setFps(4);

            mapController.setAnnotInterval(10);
        }
    }

    /**
     * Fires the given listener once: the wrapper removes itself after its first layout pass. With
     * no mapView there is nothing to wait for, so the listener runs at once.
     */
    public void addOnGlobalLayoutListener(final ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (mapView != null) {
            final ViewTreeObserver observer = mapView.getViewTreeObserver();
            if (observer != null) {
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        listener.onGlobalLayout();
                        observer.removeGlobalOnLayoutListener(this);
                    }
                });
            }
        } else {
            listener.onGlobalLayout();
        }
    }

    /**
     * Does nothing if the view already exists. If no style file is found, mapView stays null, and
     * every other method then returns early.
     */
    public void createEMapView(boolean dayMode) {
        if (mapView != null) {
            return;
        }

        File geoStyleDataFile = null;
        if (dayMode) {
            geoStyleDataFile = MapStyleManager.findStyleFile("com_hawkeye_day_");
        } else {
            geoStyleDataFile = MapStyleManager.findStyleFile("com_hawkeye_night_");
        }

        if (geoStyleDataFile != null) {
            mapView = new MapView(context, geoStyleDataFile.getAbsolutePath());

            mapView.getGLSurfaceView().setZOrderMediaOverlay(true);

            // The width dimension is used for both sides, so the inset is square, and viewSize
            // records that side.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_emap_width), MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_emap_width));
            if (mapView != null) {
                navPage.pageView.mNavEMapLin.addView(mapView, lp);

                viewSize = lp.width;
            }
        }
    }

    /**
     * Hiding shrinks the view to 1x1 and stops drawing the map in the GL frame instead of removing
     * it. The resulting viewSize of 1 makes both framing methods return before zooming.
     */
    public void setEMapVisiable(boolean v) {
        if (mapView == null) {
            return;
        }
        if (v) {
            ViewGroup.LayoutParams params = mapView.getLayoutParams();
            params.width = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_emap_width);
            params.height = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_emap_width);

            viewSize = params.width;

            mapView.setSize(params.width, params.height);
            mapView.requestLayout();
            mapView.postInvalidate();

            mapView.setDrawMapInGLDrawFrame(true);
            mapView.requestRenderInternal();
        } else {
            ViewGroup.LayoutParams params = mapView.getLayoutParams();
            params.width = 1;
            params.height = 1;

            viewSize = 1;

            mapView.requestLayout();
            mapView.postInvalidate();

            mapView.setDrawMapInGLDrawFrame(false);
            mapView.requestRenderInternal();
        }
    }

    /**
     * Each tap toggles the mode and logs a UI event, type "2" on entering partial mode and "1" on
     * returning to the whole route. It then reframes with the page's current route.
     */
    private void onMapClick() {
        partialRouteMode = !partialRouteMode;
        if (partialRouteMode) {
            HashMap<String, String> eLog = new HashMap<String, String>();
            eLog.put("type", "2");
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_emap_click).setExtras(eLog));
        } else {
            HashMap<String, String> eLog = new HashMap<String, String>();
            eLog.put("type", "1");
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_emap_click).setExtras(eLog));
        }
        adjustRoute(navPage.routeInfo);
    }

    public boolean isViewExist() {
        if (mapView != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Holds the same monitor as onLocationChange, so a location update cannot run while teardown
     * nulls the controller and view. Clearing mapReady first makes later checkInit calls queue
     * rather than run. Clearing the queue drops calls meant for this map.
     */
    public synchronized void destroy() {
        Logger2.error("hyw", "-----destroy");
        mapReady = false;

        if (mapController != null) {
            mapController.removeMapListener(mapListener);
        }
        mapController = null;
        navPage.stopResumeCall();

        synchronized (pendingCalls) {
            pendingCalls.clear();
        }

        navPage.pageView.mNavEMapLin.removeAllViews();
        if (mapView != null) {
            mapView.destory();
            mapView = null;
        }

        routeLine = null;
    }

    /**
     * Before init the call is only queued with its argument and nothing is drawn. Layer 1 holds
     * the route line and layer 2 the start, end and via-point markers. Each layer is emptied
     * before refilling, so a redraw replaces the old route rather than stacking on it.
     */
    public void draw(RouteInfo routeInfo) {
        if (routeInfo == null || mapView == null) {
            return;
        }
        if (checkInit("draw", new Class[]{RouteInfo.class}, new Object[]{routeInfo})) {

            overLay.removeOverlaysInLayer(1);
            // Kept in a field because onLocationChange edits this line's last cascade to mark the
            // driven part.
            routeLine = RouteLineBuilder.getInstance().buildTrafficLine(routeInfo);
            overLay.addOverlayToLayer(1, routeLine);

            overLay.removeOverlaysInLayer(2);
            Coordinate startC = routeInfo.getStart().getCoord();
            Coordinate endC = routeInfo.getEnd().getCoord();
            OverPoint blueMarker = MapViewOverLay.getInstance().createBitmapMarker(startC, MapUtils.getSkinBitmap(R.drawable.sogounav_nav_emap_start), false);
            OverPoint redMarker = MapViewOverLay.getInstance().createBitmapMarker(endC, MapUtils.getSkinBitmap(R.drawable.sogounav_nav_emap_end), false);
            overLay.addOverlayToLayer(2, blueMarker);
            overLay.addOverlayToLayer(2, redMarker);

            List<Poi> viaPointList = routeInfo.getViaPoints();
            if (viaPointList != null && viaPointList.size() > 0) {
                for (int i = 0; i < viaPointList.size(); i++) {
                    Coordinate temp = viaPointList.get(i).getCoord();
                    OverPoint viaMarker = MapViewOverLay.getInstance().createBitmapMarker(temp, MapUtils.getSkinBitmap(R.drawable.sogounav_nav_emap_via), false);
                    overLay.addOverlayToLayer(2, viaMarker);
                }
            }
        }
    }

    public void adjustRoute(RouteInfo routeInfo) {
        if (partialRouteMode) {
            // 500 is the distance past the current position to frame, counted in the same units as
            // routeInfo.getLength() and the step lengths.
            adjustRoutePart(routeInfo, 500);
            navPage.startRouteAdjust();
        } else {
            adjustRouteTotal(routeInfo);
            navPage.stopRouteAdjust();
        }
    }

    /**
     * Frames the union of the bounds of every step in every route summary. The accumulators start
     * at 0 and Float.MAX_VALUE, so if no step has a bound the Bound is built from those start
     * values.
     */
    public void adjustRouteTotal(RouteInfo routeInfo) {
        if (routeInfo == null || mapView == null) {
            return;
        }
        partialRouteMode = false;
        if (checkInit("adjustRouteTotal", new Class[]{RouteInfo.class}, new Object[]{routeInfo})) {
            int width = viewSize;
            int height = viewSize;
            // A hidden inset (size 1) is not framed. Because this check comes after checkInit,
            // such a call is dropped, not queued.
            if (width < 20 || height < 20) {
                return;
            }
            float maxX = 0f, minX = Float.MAX_VALUE;
            float maxY = 0f, minY = Float.MAX_VALUE;

            if (routeInfo.getOrginDriveRoutes() != null) {
                for (RouteSummary rs : routeInfo.getOrginDriveRoutes()) {
                    if (rs == null || rs.steps == null) {
                        continue;
                    }
                    for (RouteStep st : rs.steps) {
                        if (st == null || st.geometry == null || st.geometry.bound == null) {
                            continue;
                        }
                        Bound bound = st.geometry.bound;
                        maxX = Math.max(maxX, bound.getMaxX());
                        minX = Math.min(minX, bound.getMinX());
                        maxY = Math.max(maxY, bound.getMaxY());
                        minY = Math.min(minY, bound.getMinY());
                    }
                }
            }

            Bound bound = new Bound(minX, minY, maxX, maxY);
            zoomToBound(bound);
        }
    }

    /**
     * Frames the current location plus the steps starting just past it. passedLength is route
     * length minus remaining distance. A step is taken when its start distance lies after
     * passedLength and before passedLength + screenDis, and the first step past passedLength is
     * always taken. Example: length 3000, remaining 2000, four 400-long steps starting at 0, 400,
     * 800 and 1200. Then passedLength is 1000 and the window ends at 1500. Steps at 0, 400 and 800
     * are skipped, the step at 1200 is taken, and nothing follows it.
     */
    private void adjustRoutePart(RouteInfo routeInfo, Integer screenDis) {
        if (routeInfo == null || mapView == null) {
            return;
        }
        partialRouteMode = true;
        if (checkInit("adjustRoutePart", new Class[]{RouteInfo.class, Integer.class}, new Object[]{routeInfo, screenDis})) {
            int width = viewSize;
            int height = viewSize;
            if (width < 20 || height < 20) {
                return;
            }

            float maxX = 0f, minX = Float.MAX_VALUE;
            float maxY = 0f, minY = Float.MAX_VALUE;
            LocationInfo info = LocationController.getLastLocation();
            if (info == null || info.location == null) {

            } else {
                // Seeds the box with the last known location. max with 0 and min with
                // Float.MAX_VALUE leave a non-negative coordinate unchanged. With no location the
                // plain start values remain.
                maxX = (float) Math.max(0f, info.location.getX());
                minX = (float) Math.min(Float.MAX_VALUE, info.location.getX());
                maxY = (float) Math.max(0f, info.location.getY());
                minY = (float) Math.min(Float.MAX_VALUE, info.location.getY());
            }

            NaviPointInfo naviPointInfo = navPage.naviPointInfo;
            // Without navigation progress the whole length counts as remaining, so passedLength is
            // 0 and framing starts at the route's beginning.
            int remainLength = naviPointInfo == null ? routeInfo.getLength() : naviPointInfo.getDistantToEnd();
            int passedLength = routeInfo.getLength() - remainLength;
            Integer passAndScrDis = passedLength + screenDis;
            int allDis = 0;
            // Guarantees at least one step past passedLength is included even when it starts
            // beyond the window.
            boolean zoomStart = true;

            // Collect the bounds of the steps lying ahead of the current position,
            // up to screenDis beyond it (at least one step is always taken)
            if (routeInfo.getOrginDriveRoutes() != null) {
                for (RouteSummary rs : routeInfo.getOrginDriveRoutes()) {
                    if (rs == null || rs.steps == null) {
                        continue;
                    }
                    for (RouteStep st : rs.steps) {
                        // A step with children is measured through its children. Their lengths are
                        // summed into allDis and the parent's own length is not added.
                        if (st != null && st.children != null && st.children.size() > 0) {
                            ArrayList<RouteStep> child = st.children;
                            for (RouteStep sc : child) {
                                if (sc == null || sc.geometry == null || sc.geometry.bound == null) {
                                    continue;
                                }

                                // allDis is the distance at the start of the current step, so a
                                // step is tested by where it begins, not where it ends.
                                if (allDis <= passedLength) {
                                } else {
                                    if (allDis < passAndScrDis || zoomStart) {
                                        Bound bound = sc.geometry.bound;
                                        maxX = Math.max(maxX, bound.getMaxX());
                                        minX = Math.min(minX, bound.getMinX());
                                        maxY = Math.max(maxY, bound.getMaxY());
                                        minY = Math.min(minY, bound.getMinY());
                                        zoomStart = false;
                                    }
                                }

                                allDis += sc.length;
                            }
                        } else if (st != null && st.geometry != null && st.geometry.bound != null) {

                            if (allDis <= passedLength) {
                            } else {
                                if (allDis < passAndScrDis || zoomStart) {
                                    Bound bound = st.geometry.bound;
                                    maxX = Math.max(maxX, bound.getMaxX());
                                    minX = Math.min(minX, bound.getMinX());
                                    maxY = Math.max(maxY, bound.getMaxY());
                                    minY = Math.min(minY, bound.getMinY());
                                    zoomStart = false;
                                }
                            }

                            allDis += st.length;
                        }

                    }
                }
            }
            Bound bound = new Bound(minX, minY, maxX, maxY);
            zoomToBound(bound);
        }
    }

    /**
     * Sizes from the dimension resource rather than viewSize. It zooms first and then moves the
     * bound's midpoint to the view centre. The midpoint is rounded to ints because the engine
     * Coordinate takes integer values.
     */
    private void zoomToBound(Bound bound) {
        if (mapController == null) {
            return;
        }
        int width = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_emap_width);
        int height = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_emap_width);
        int xCenter = width / 2;
        int yCenter = height / 2;
        double level = getLevelByBound(bound, width, height);
        Pixel pixel = new Pixel(xCenter, yCenter);
        int x = Math.round((bound.getMaxX() + bound.getMinX()) / 2f);
        int y = Math.round((bound.getMaxY() + bound.getMinY()) / 2f);
        com.evrovan.map.mobile.engine.core.Coordinate c = new com.evrovan.map.mobile.engine.core.Coordinate(
                x, y);
        mapController.zoomTo(level, pixel, false, 0L, -1, null);
        mapController.moveTo(c, pixel, false, 0L, -1, null);
    }

    /**
     * Computes a zoom level that fits each span into the view minus the margin on both sides. It
     * returns the smaller of the two, so the axis needing the wider view decides.
     */
    private double getLevelByBound(Bound bound, int width, int height) {
        float w = Math.abs(bound.getMaxX() - bound.getMinX());
        float h = Math.abs(bound.getMaxY() - bound.getMinY());
        double levelx = mapController.computeZoomForSpan(w, width - MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_emap_margin) * 2);
        double levely = mapController.computeZoomForSpan(h, height - MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_emap_margin) * 2);
        return Math.min(levelx, levely);
    }

    /**
     * Enough to find a declared method by reflection and call it again. paramTypes must match the
     * declared signature exactly, which is why adjustRoutePart records Integer.class for its
     * Integer parameter.
     */
    private class PendingCall {
        private String methodName;
        private Class<?>[] paramTypes;
        private Object[] args;
    }

    /**
     * Guarded by its own monitor: checkInit appends to it, resumeMethodCall drains it in order,
     * destroy empties it.
     */
    private final List<PendingCall> pendingCalls = new ArrayList<PendingCall>();

    // Until the map has finished initializing, the call is queued and replayed by resumeMethodCall()
    private boolean checkInit(String methodName, Class[] paramTypes, Object[] args) {
        Logger2.error("hyw", "-----checkInit " + methodName + "," + Thread.currentThread().getName());
        // Calls are not merged, so three draws before init are replayed as three draws in their
        // original order.
        if (!mapReady) {
            PendingCall pc = new PendingCall();
            pc.methodName = methodName;
            pc.paramTypes = paramTypes;
            pc.args = args;
            synchronized (pendingCalls) {
                pendingCalls.add(pc);
            }
            return false;
        }
        return true;
    }

    /**
     * Each replayed method runs checkInit again, and passes it only once mapReady is true.
     */
    public void resumeMethodCall() {
        Logger2.error("hyw", "-----resumeMethodCall " + Thread.currentThread().getName());
        synchronized (pendingCalls) {
            if (pendingCalls.size() > 0) {
                for (PendingCall pc : pendingCalls) {
                    if (pc != null) {
                        try {
                            // getDeclaredMethod matches the recorded name and exact parameter
                            // types, including private methods of this class. A failed lookup or
                            // call is printed, and the remaining queued calls still run.
                            Method m = NavEMapView.class.getDeclaredMethod(pc.methodName, pc.paramTypes);
                            m.setAccessible(true);
                            m.invoke(NavEMapView.this, pc.args);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Clearing after the loop means each queued call runs at most once, whether or not it
            // succeeded.
            pendingCalls.clear();
        }
    }

    /**
     * Swaps the style source on a live map. If the matching style file is not found, the current
     * style stays.
     */
    public void changeDayMode(boolean dayMode) {
        if (mapController == null || mapView == null) {
            return;
        }
        if (dayMode) {
            File geoStyleDataFile = null;
            geoStyleDataFile = MapStyleManager.findStyleFile("com_hawkeye_day_");
            if (geoStyleDataFile != null) {
                String geoStyleDataSource = geoStyleDataFile.getAbsolutePath();
                mapController.setGeoStyleDataSource(geoStyleDataSource);
            }
        } else {
            File geoStyleDataFile = null;
            geoStyleDataFile = MapStyleManager.findStyleFile("com_hawkeye_night_");
            if (geoStyleDataFile != null) {
                String geoStyleDataSource = geoStyleDataFile.getAbsolutePath();
                mapController.setGeoStyleDataSource(geoStyleDataSource);
            }
        }
    }

    /**
     * Does nothing until the map is ready. It moves the GPS marker to the new location and rotates
     * the map by the negated bearing.
     */
    public void onLocationChange(LocationInfo info) {
        synchronized (NavEMapView.this) {
            if (mapController != null && mapReady) {
                mapController.moveGps(info.getLocation(), false, 0);
                mapController.rotateTo(-info.getBearing());

                if (routeLine != null) {
                    int pointIdx = info.getPointIdx();
                    double pointIdxOffset = info.getPointIdxOffset();

                    // Mark the already driven part of the route through its last cascade
                    if (pointIdx >= 0 && pointIdxOffset >= 0) {
                        // The route line's last cascade is reused to mark the driven section. It
                        // is made to run from point 0 to pointIdx, then extended into the next
                        // segment by endOffset.
                        OverLine.Style.Cascade[] cscds = routeLine.style.body;
                        int lastIndex = cscds.length - 1;
                        OverLine.Style.Cascade lastCscd = cscds[lastIndex];
                        lastCscd.begin = 0;
                        lastCscd.end = pointIdx;

                        RouteInfo routeInfo = navPage.routeInfo;
                        // A partial offset needs both pointIdx and pointIdx + 1 in the line
                        // string. Without them endOffset is set to 0, stopping exactly at
                        // pointIdx.
                        if (routeInfo != null && routeInfo.getLineString() != null && routeInfo.getLineString().size() > pointIdx + 1) {
                            Coordinate c1 = routeInfo.getLineString().getCoordinate(pointIdx);
                            Coordinate c2 = routeInfo.getLineString().getCoordinate(pointIdx + 1);
                            float dis = MapWrapper.computeDistance(c1.getX(), c1.getY(), c2.getX(), c2.getY());
                            try {
                                // endOffset is the fraction of the segment already driven. For
                                // example, an offset of 15 into a 60-long segment gives 0.25.
                                // Zero, negative and NaN results fail the offset > 0 test and
                                // become 0.
                                float offset = (float) (pointIdxOffset / dis);
                                if (offset > 0) {
                                } else {
                                    offset = 0f;
                                }
                                lastCscd.endOffset = offset;
                            } catch (Throwable th) {

                            }
                        } else {
                            lastCscd.endOffset = 0f;
                        }
                        // Pushes the edited cascade back to the line, animated over
                        // MapWrapper.animDuration.
                        routeLine.changeCascade(lastIndex, lastCscd, MapWrapper.animDuration);
                    }
                }
            }
        }
    }
}
