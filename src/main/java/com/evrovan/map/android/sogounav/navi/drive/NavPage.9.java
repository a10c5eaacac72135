/*
 * Keeps the map state of a running drive-navigation page. drawRoute is the main path: it checks
 * for a context and an active navigation, optionally draws the electronic map, rebuilds the route
 * line and its segments, greys out the part already driven from the last location, swaps the new
 * line in for the old one, and redraws the start, end and via markers on layer 13. Parking markers
 * live in layer 10 and in poiMarkers; showParkPopLayer and deselectPoiOverlays switch their icons
 * between normal and selected. resetOverlaysAndState clears the shared lists and layers. The timer
 * methods post numbered messages to the handler, removing pending ones first so one call leaves
 * one copy queued.
 */
package com.evrovan.map.android.sogounav.navi.drive;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.widget.RelativeLayout;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SettingsDialog;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.LastNaviStateEntity;
import com.evrovan.map.android.sogounav.navi.drive.model.AvoidJamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NavEMapView;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.navi.drive.summary.NavSummerInfo;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.route.RouteLineBuilder;
import com.evrovan.map.android.sogounav.widget.dialog.VolumeDialog;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NaviController;
import com.evrovan.map.navi.drive.NavWayPoint;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Map page shown while driving. It also registers as a listener for speech state, speech-panel
 * visibility, the POI traffic panel and car-team events, and keeps route, marker and timer state
 * in fields shared by the methods below.
 */
public class NavPage extends MapPage implements AISpeechController.StateListener2,
        NavSpeechResultPanel.PanelVisibilityListener, PoiTrafficPanel.PoiTrafficListener, CarTeamManager.CarTeamListener {

    /**
     * STATE_IDLE has no initialiser, so it is 0. getPopLayerParams compares its argument against
     * these four values. None of them is final, so reassigning one changes that comparison.
     */
    public static int STATE_IDLE;
    public static int END_POI = 1;
    public static int CANCEL_VIA_POI = 2;
    public static int MODE_ALT_C = 3;

    public RouteInfo routeInfo;
    public NaviPointInfo naviPointInfo;
    /**
     * Created lazily in drawRoute and cleared at the start of each draw and after a failed build.
     * It is passed to mapWrapper.setRouteLine only when it holds at least one segment.
     */
    List<MapView.RouteSegment> routeSegments;

    private boolean garminShowing;

    private Context context;

    private VolumeDialog loadingDialog;
    private SettingsDialog moreDialog;
    private NavSummerInfo naviSummary;

    /**
     * 导航时的事件处理
     */
    private NavHandler handler;

    /**
     * Read by trimRouteLine to grey out the part already driven. When it is null the whole route
     * keeps its normal style.
     */
    private LocationInfo lastLocation;

    public NavPageView pageView;

    public NavEMapView eMapView;

    public boolean eMapEnabled;

    /**
     * setNaviMode compares against this value: 1 selects the windowing layout and any other value
     * the normal layout. Setting the current value again does nothing.
     */
    public int currentGasType = 0;

    public boolean showEndPark;

    private boolean isSpeaking;
    private boolean isExiting;

    private NaviController naviController;

    /**
     * Line currently shown on layer 0. drawRoute removes it once the replacement has been added.
     */
    private OverLine routeLine;
    private String routeId;

    public AvoidJamManager avoidJamManager;

    // 记录上一次导航剩余距离
    private int lastLeftDistance = -1;
    /**
     * Distance counted since the last reroute. applyReroute adds it to extraData and then sets it
     * back to zero.
     */
    private long accumulatedDistance2 = 0;

    /**
     * A value of 1 stops drive recording in saveDriveResultTimer and startRecordTimer. Together
     * with endPointMode 1, it also makes scheduleHideIfIdle call onMockStatusClick.
     */
    public int mockMode = 0;

    public int endPointMode = 0;

    /**
     * Running total passed to naviSummary.setLastNavLength. Example: with 1200 accumulated, the
     * first reroute makes it 1200; 800 more and a second reroute make it 2000.
     */
    private long extraData = 0;

    public boolean isLandscape = false;
    /**
     * These shared collections are cleared under their own locks in resetOverlaysAndState.
     * resetViaPointIcons scans overPoints under the same lock.
     */
    public final Vector<CameraHolder> cameraOverlays = new Vector<CameraHolder>();
    public List<OverLine> overLines = new ArrayList<OverLine>();
    public Vector<Object> overlayObjects = new Vector<Object>();
    public Vector<OverPoint> overPoints = new Vector<OverPoint>();
    // 石油信息
    String gasPetroChinaName = MapUtils.getString(R.string.sogounav_settings_navi_gas_petrochina);
    /**
     * getGasIconRes matches these two strings as substrings of a station name. The first one is
     * tested first, so a name containing both gets the first icon.
     */
    String sinopecKeyword = MapUtils.getString(R.string.sogounav_settings_navi_gas_sinopec);

    /**
     * One holder per parking marker drawn on layer 10, in the order the markers were added. Access
     * is synchronized on the list itself.
     */
    private List<OverlayHolder> poiMarkers = new LinkedList<OverlayHolder>();

    public boolean isAutoRoute = true;

    public int naviBroadcastMode = 0;

    int lastAnimIndex = -1;

    private boolean altitudeInit = false;
    private int lastWeatherIndex = -1;

    @Override
    protected void onPageExit() {
        // Page exit and page close both set this flag, so either path leaves it true.
        isExiting = true;
    }

    @Override
    protected void onPageClose() {
        isExiting = true;
    }

    /**
     * Returns early without drawing anything if there is no context, no route, no start or end
     * point, or no active navigation. Any OutOfMemoryError stops the drawing part-way and keeps
     * the overlays already added.
     */
    private void drawRoute(RouteInfo routeInfo, final TrafficInfo tafficInfo) {
        try {
            // Falls back to the application context when no main activity is available.
            ContextWrapper context = MapUtils.getMainActivity();
            if (context == null) {
                context = MapUtils.getApplication();
            }

            if (context == null || routeInfo == null || routeInfo.getStart() == null || routeInfo.getEnd() == null) {
                return;
            }
            if (!LocationController.getInstance().isNavigating()) {
                return;
            }

            if (eMapEnabled) {
                eMapView.draw(routeInfo);
                eMapView.adjustRoute(routeInfo);
            }

            /************************************************* 处理路线 *********************************************/
            if (null == routeSegments) {
                routeSegments = new ArrayList<MapView.RouteSegment>();
            }
            // Clearing first means the segments come only from this build and not from an earlier
            // route.
            routeSegments.clear();
            try {
                avoidJamManager.redrawTrafficLine(routeInfo);

                OverLine routeLine;
                // Routes with navi data are built together with their segments. Otherwise the
                // drive line with segments is tried; if that returns null, the plain drive line is
                // used, which fills no segments, so the setRouteLine step below is skipped.
                if (NaviDriveUtils.hasNaviData(routeInfo)) {
                    routeLine = RouteLineBuilder.getInstance().buildRouteLineAndSegments(routeInfo, true, routeSegments);
                } else {
                    routeLine = RouteLineBuilder.getInstance().buildDriveLineWithSegments(routeInfo, tafficInfo, true, routeSegments);
                    if (routeLine == null) {
                        routeLine = RouteLineBuilder.getInstance().buildDriveLine(routeInfo, tafficInfo, true);
                    }
                }

                //地图被销毁则不执行线的添加操作
                if (routeLine != null && !isPageDestroyed()) {
                    trimRouteLine(routeInfo, routeLine, lastLocation);
                    MapViewOverLay.getInstance().addLine(routeLine, 0, Overlay.getMaxOrder());
                }

                // The local routeLine shadows the field, so this.routeLine here is still the
                // previous line.
                if (this.routeLine != null) {
                    MapViewOverLay.getInstance().removeLineFromLayer(this.routeLine, 0);
                }
                this.routeLine = routeLine;
            } catch (final Exception e) {
                // An exception thrown before the swap leaves the old line on the map and in the
                // field. The cleared segments make the setRouteLine step below do nothing.
                routeSegments.clear();
                Logger2.error("NavPage", "drawRoute line error: " + e);
            }
            
            // Any Throwable from setRouteLine is swallowed, so the markers below are drawn anyway.
            try {
                if (this.routeLine != null && routeSegments.size() > 0) {
                    mapWrapper.setRouteLine(this.routeLine,
                            routeSegments.toArray(new MapView.RouteSegment[0]));
                }
            } catch (final Throwable e) {

            }

            // 绘制起点、终点、途经点
            // 先删除之前的点
            MapViewOverLay.getInstance().removeOverlaysInLayer(13);
            // Layer 13 was emptied just above, so redraws do not stack markers. If either
            // coordinate is null, the start and end markers are skipped but via points are still
            // drawn.
            com.evrovan.map.mobile.geometry.Coordinate start = routeInfo.getStart().getCoord();
            com.evrovan.map.mobile.geometry.Coordinate end = routeInfo.getEnd().getCoord();

            if (start != null && end != null) {
                if (!isPageDestroyed()) {
                    OverPoint startPoint = MapViewOverLay.getInstance().createBitmapPoint(context, start,
                            R.drawable.sogounav_ic_map_route_start, false);
                    MapViewOverLay.getInstance().addPoint(startPoint, 13, 0);

                    OverPoint endPoint = MapViewOverLay.getInstance().createBitmapPoint(context, end,
                            R.drawable.sogounav_ic_map_route_end, false);
                    MapViewOverLay.getInstance().addPoint(endPoint, 13, 0);
                }
            }
            /************************************************* 途经点 ***************************************************/
            List<NavWayPoint> navViaPoints = getViaPointList();
            // Each via marker carries its NavWayPoint as attach object and uses the gas-station
            // click listener, so a tap can find its point.
            if (navViaPoints != null && navViaPoints.size() > 0) {
                for (NavWayPoint navViaPoint : navViaPoints) {
                    if (!isPageDestroyed()) {
                        Poi poi = navViaPoint.poi;
                        OverPoint viaPoint = MapViewOverLay.getInstance().createBitmapPoint(context,
                                poi.getCoord(),
                                R.drawable.sogounav_ic_map_route_via,
                                false);
                        viaPoint.setAttachObject(navViaPoint);
                        viaPoint.addListener(gasStationClickListener);
                        MapViewOverLay.getInstance().addPoint(viaPoint, 13, 0);
                    }
                }
            }

            Logger2.error("TurnLineArrow", "mCurrentRouteId>>>" + routeId);
            // The turn sign is refreshed only when the stored routeId is non-empty and equals this
            // route's id.
            if (EmptyUtils.isNotEmpty(routeId) && routeId.equals(routeInfo.getRouteId())) {
                refreshTurnSign();
            }
        } catch (final OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys out the driven part by rewriting the last cascade of the line's body style so it runs
     * from point 0 to the current point index, plus a fraction of the next segment. The style body
     * must have at least one cascade.
     */
    private void trimRouteLine(RouteInfo routeLine, OverLine overLine, LocationInfo lastLocation) {
        if (overLine == null) {
            return;
        }

        if (lastLocation == null) {
            return;
        }

        int lastPointIdx = lastLocation.getPointIdx();
        double lastPointIdxOffset = lastLocation.getPointIdxOffset();
        // Index 0 with offset 0 means nothing has been driven yet, so nothing is trimmed.
        if (lastPointIdx == 0 && lastPointIdxOffset == 0) {
            return;
        }

        if (lastPointIdx < 0 || lastPointIdxOffset < 0) {
            return;
        }

        OverLine.Style.Cascade[] cascades = overLine.style.body;
        OverLine.Style.Cascade cascade = cascades[cascades.length - 1];

        // 已走过的部分：从起点到当前定位点
        cascade.begin = 0;
        cascade.end = lastPointIdx;

        // The fraction needs the point after lastPointIdx. If that point does not exist, the end
        // offset is 0 and the trim stops exactly at the point.
        if (routeLine != null && routeLine.getLineString() != null && routeLine.getLineString().size() > lastPointIdx + 1) {
            com.evrovan.map.mobile.geometry.Coordinate c1 = routeLine.getLineString().getCoordinate(lastPointIdx);
            com.evrovan.map.mobile.geometry.Coordinate c2 = routeLine.getLineString().getCoordinate(lastPointIdx + 1);
            double distance = MapWrapper.computeDistanceD(c1.getX(), c1.getY(), c2.getX(), c2.getY());
            // Turns the offset into a share of the segment length. Example: an offset of 20 on a
            // segment 50 long gives 0.4. A value that is not positive is stored as 0.
            float endOffset = (float) (lastPointIdxOffset / distance);
            cascade.endOffset = endOffset > 0 ? endOffset : 0;
        } else {
            cascade.endOffset = 0;
        }

        overLine.changeCascade(cascades.length - 1, cascade, 0);
    }

    /**
     * Returns the shared pending list when it has entries. Otherwise it seeds the list with only
     * the first via point of routeInfo and stores it back into the static field, so later calls
     * return the seeded list. With neither source it returns null or an empty list.
     */
    private LinkedList<NavWayPoint> getViaPointList() {
        LinkedList<NavWayPoint> naviWayPoints = NavStateConstant.pendingItems;
        if (naviWayPoints == null || naviWayPoints.size() <= 0) {
            if (routeInfo != null && routeInfo.getViaPoints() != null && routeInfo.getViaPoints().size() > 0) {
                Poi poi = routeInfo.getViaPoints().get(0);
                NavWayPoint tempNavWayPoint = new NavWayPoint();
                tempNavWayPoint.poi = poi;
                if (naviWayPoints == null) {
                    naviWayPoints = new LinkedList<NavWayPoint>();
                }
                naviWayPoints.add(tempNavWayPoint);
            }
        }
        NavStateConstant.pendingItems = naviWayPoints;
        return naviWayPoints;
    }

    /**
     * poiName must not be null because contains is called on it. A name matching neither keyword
     * gets the generic icon.
     */
    private int getGasIconRes(String poiName, boolean isSelected) {
        if (poiName.contains(gasPetroChinaName)) {
            return isSelected ? R.drawable.sogounav_navi_gas_china_petro_3d_selected : R.drawable.sogounav_navi_gas_china_petro_3d_normal;
        }
        else if (poiName.contains(sinopecKeyword)) {
            return isSelected ? R.drawable.sogounav_navi_gas_sinopec_3d_selected : R.drawable.sogounav_navi_gas_sinopec_3d_normal;
        } else {
            return isSelected ? R.drawable.sogounav_navi_gas_other_3d_selected : R.drawable.sogounav_navi_gas_other_3d_normal;
        }
    }

    /**
     * Clears layer 10 and the holder list first, so each call replaces the whole set of parking
     * markers.
     */
    private void drawPoiOverlays(final List<NearbyParkingQuery.ParkingSpot> items) {
        MapViewOverLay.getInstance().removeOverlaysInLayer(10);
        synchronized (poiMarkers) {
            poiMarkers.clear();
        }

        ContextWrapper context = MapUtils.getMainActivity();
        if (context == null) {
            // Without a main activity the layer stays empty.
            return ;
        }
        Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_park_normal);
        for (int i = 0; i < items.size(); i++) {
            NearbyParkingQuery.ParkingSpot spot = items.get(i);
            Poi poi = spot.getPoi();
            if (poi != null) {
                OverPoint overPoint = MapViewOverLay.getInstance().createDrawablePoint(poi.getCoord(), drawable, false);
                // A null point stops the loop. Spots drawn before it stay on the map; later spots
                // are not drawn.
                if (overPoint == null) {
                    return;
                }
                OverlayHolder holder = new OverlayHolder();
                holder.setItem(spot);
                holder.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
                holder.setOverPoint(overPoint);
                overPoint.addListener(poiOverlayListener);
                if (poiMarkers != null) {
                    // poiMarkers is cleared at the start of this method. Spots without a poi are
                    // skipped, so a poiMarkers index matches the items index only when no spot was
                    // skipped.
                    poiMarkers.add(holder);
                }

                if (!isPageDestroyed()) {
                    // The z-order comes from the item index. On a destroyed page the holder is
                    // still kept in poiMarkers even though its point is not added to the map.
                    MapViewOverLay.getInstance().addPoint(overPoint, 10, i);
                }
            }
        }
    }


    /**
     * Links a parking spot, stored in the field cameraInfo, with its map point and its NORMAL or
     * SELECTED state.
     */
    class OverlayHolder {

        private NearbyParkingQuery.ParkingSpot cameraInfo;
        private MapViewOverLay.OverlayState overlayState;
        private OverPoint overPoint;

        public NearbyParkingQuery.ParkingSpot getItem() {
            return cameraInfo;
        }

        public void setItem(NearbyParkingQuery.ParkingSpot cameraInfo) {
            this.cameraInfo = cameraInfo;
        }

        public MapViewOverLay.OverlayState getOverlayState() {
            return overlayState;
        }

        public void setOverlayState(MapViewOverLay.OverlayState overlayState) {
            this.overlayState = overlayState;
        }

        public OverPoint getOverPoint() {
            return overPoint;
        }

        public void setOverPoint(OverPoint overPoint) {
            this.overPoint = overPoint;
        }
    }

    /**
     * Attached to gas-station points in overPoints. resetViaPointIcons reads its state and
     * switches it back to NORMAL.
     */
    class GasStationOverlay {

        private RouteInfo.GasStation gasStation;
        private MapViewOverLay.OverlayState overlayState;

        public RouteInfo.GasStation getGasStation() {
            return gasStation;
        }

        public MapViewOverLay.OverlayState getOverlayState() {
            return overlayState;
        }

        public void setOverlayState(MapViewOverLay.OverlayState overlayState) {
            this.overlayState = overlayState;
        }
    }

    /**
     * Passes the opposite of the current layout visibility: a shown layout gets the hidden-layout
     * margins, and the other way round.
     */
    public void toggleGarMinLayout() {
        if (pageView.isGarMinLayShow()) {
            setMapMargins(false);
        } else {
            setMapMargins(true);
        }
    }

    /**
     * In landscape only the left margin changes; in portrait only the top. Example: showing in
     * landscape gives a left margin of the land left-margin dimension plus getNavInfoWidth plus
     * the common margin. Hiding uses pageView.mTotalOffset instead.
     */
    public void setMapMargins(boolean show) {
        int leftMargin = 0;
        int topMargin = 0;
        if (isLandscape) {
            if (show) {
                leftMargin = MapUtils.getDimensionPixelSize2(R.dimen
                        .sogounav_nav_map_content_land_margin_left) + getNavInfoWidth();
            } else {
                leftMargin = pageView.mTotalOffset;
            }
        } else {
            if (show) {
                topMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_title_height);
            } else {
                topMargin = pageView.mTotalOffset;
            }
        }
        // The common margin is added on all four sides.
        int defMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin) + 0;
        mapWrapper.setMargins(leftMargin + defMargin, topMargin + defMargin, defMargin, defMargin);
    }

    public void deselectPoiOverlays() {
        synchronized (poiMarkers) {
            if (poiMarkers != null) {
                int size = poiMarkers.size();
                ContextWrapper context = MapUtils.getMainActivity();
                if (context == null) {
                    return ;
                }
                // The normal drawable is loaded once and reused for every marker. It must be a
                // BitmapDrawable, or the cast throws.
                Drawable drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_park_normal);
                OverlayHolder holder;
                for (int i = 0; i < size; i++) {
                    holder = poiMarkers.get(i);
                    OverPoint overPoint = holder.getOverPoint();
                    // Only SELECTED markers are reset, so markers already NORMAL keep their
                    // current bitmap.
                    if (overPoint != null && holder.getOverlayState() == MapViewOverLay.OverlayState.SELECTED) {
                        holder.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
                        Bitmap normalBitmap = ((BitmapDrawable)drawable).getBitmap();
                        overPoint.setAnchor(new Pixel(0.5, 1));
                        overPoint.setPointBitmap(normalBitmap, null);
                    }
                }
            }
        }
    }

    public void selectPoi(int pos) {
        // Positions outside the holder list are ignored.
        if (pos >= 0 && pos < poiMarkers.size()) {
            OverlayHolder holder = poiMarkers.get(pos);
            showParkPopLayer(holder);
        }
    }

    /**
     * Toggles one parking marker between normal and selected icons. Any state other than NORMAL or
     * SELECTED leaves the marker unchanged.
     */
    public void showParkPopLayer(OverlayHolder holder) {
        if (holder == null) {
            return;
        }
        ContextWrapper context = MapUtils.getMainActivity();
        if (context == null) {
            return ;
        }
        OverPoint overPoint = holder.getOverPoint();
        MapViewOverLay.OverlayState state = holder.getOverlayState();
        Drawable drawable = null;
        if (state == MapViewOverLay.OverlayState.NORMAL) {
            // Other markers are deselected before this one is marked, so at most one parking
            // marker stays selected. The call does not touch this holder because it is still
            // NORMAL at that point.
            deselectPoiOverlays();
            holder.setOverlayState(MapViewOverLay.OverlayState.SELECTED);
            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_park_selected);
        } else if (state == MapViewOverLay.OverlayState.SELECTED) {
            holder.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
            drawable = MapUtils.getSkinDrawable(R.drawable.sogounav_ic_poi_park_normal);
        }

        if (drawable == null) {
            return;
        }

        Bitmap selectedBitmap = ((BitmapDrawable)drawable).getBitmap();
        overPoint.setAnchor(new Pixel(0.5, 1));
        overPoint.setPointBitmap(selectedBitmap, null);
    }

    /**
     * Returns every selected gas-station point in overPoints to its normal icon, picked by station
     * name through getGasIconRes. Does nothing without a main activity.
     */
    private void resetViaPointIcons() {
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        synchronized (overPoints) {
            if (overPoints != null) {
                int size = overPoints.size();
                Object object;
                GasStationOverlay gasOverlay;
                for (int i = 0; i < size; i++) {
                    OverPoint overPoint = overPoints.get(i);
                    object = overPoint.getAttachObject();
                    if (object != null && object instanceof GasStationOverlay) {
                        gasOverlay = (GasStationOverlay) object;
                        MapViewOverLay.OverlayState state = gasOverlay.getOverlayState();
                        if (overPoint != null && state == MapViewOverLay.OverlayState.SELECTED) {
                            gasOverlay.setOverlayState(MapViewOverLay.OverlayState.NORMAL);
                            Drawable drawable = MapUtils.getSkinDrawable(getGasIconRes(gasOverlay.getGasStation().getName(), false));
                            Bitmap normalBitmap = ((BitmapDrawable) drawable).getBitmap();
                            overPoint.setAnchor(new Pixel(0.5, 1));
                            overPoint.setPointBitmap(normalBitmap, null);
                            // The same GasStationOverlay is attached again so a later tap sees its
                            // updated NORMAL state.
                            overPoint.setAttachObject(gasOverlay);
                        }
                    }
                }
            }
        }
    }

    public void dismissPopLayer() {
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().dismiss();
        }
    }

    /**
     * Picks layout params by caller state. A value matching none of the four constants gives null.
     */
    private RelativeLayout.LayoutParams getPopLayerParams(int from) {
        RelativeLayout.LayoutParams params = null;
        if (from == STATE_IDLE || from == CANCEL_VIA_POI) {
            params = PopLayerHelper.getInstance().createLayoutParams(0, 0, 0, 1);
        } else if (from == END_POI) {
            params = PopLayerHelper.getInstance().createLayoutParams(0, 0, 0, 1);
        } else if (from == MODE_ALT_C) {
            params = PopLayerHelper.getInstance().createLayoutParams(0, 0, 0, 1);
        }
        return params;
    }

    @Override
    public void onMapClick(com.evrovan.map.mobile.geometry.Coordinate coord) {
        // The pop layer is dismissed after the base click handling on every map tap.
        super.onMapClick(coord);
        dismissPopLayer();
    }

    /**
     * Removes traffic lines, jam bubbles and labels, route lines, the shared marker lists and
     * layers 0, 2, 3, 4 and 10 to 13. Other layer numbers are left as they are.
     */
    private void resetOverlaysAndState() {
        /************************************** 图层变化 *************************************/

        avoidJamManager.removeTrafficLine();
        avoidJamManager.clearJamBubbles();
        avoidJamManager.removeTrafficLabel();

        /************************************** overlay清理 *********************************/
        if (overLines != null) {
            // Each line in overLines is taken off layer 0.
            for (OverLine overLine : overLines) {
                MapViewOverLay.getInstance().removeLineFromLayer(overLine, 0);
            }
        }

        clearRouteLines();

        synchronized (poiMarkers) {
            if (poiMarkers != null) {
                poiMarkers.clear();
            }
        }
        synchronized (overPoints) {
            if (overPoints != null) {
                overPoints.clear();
            }
        }
        synchronized (overlayObjects) {
            if (overlayObjects != null) {
                overlayObjects.clear();
            }
        }
        synchronized (cameraOverlays) {
            if (cameraOverlays != null) {
                cameraOverlays.clear();
            }
        }

        //删除所有覆盖物
        MapViewOverLay.getInstance().removeOverlaysInLayer(0);
        removeTurnLine();
        MapViewOverLay.getInstance().removeOverlaysInLayer(2);
        MapViewOverLay.getInstance().removeOverlaysInLayer(3);
        MapViewOverLay.getInstance().removeOverlaysInLayer(4);
        MapViewOverLay.getInstance().removeOverlaysInLayer(11);
        MapViewOverLay.getInstance().removeOverlaysInLayer(12);
        MapViewOverLay.getInstance().removeOverlaysInLayer(13);
        MapViewOverLay.getInstance().removeOverlaysInLayer(10);
    }

    /**
     * Skipped while SDL is active. A muted stream schedules the warning with a 10 s dismiss delay;
     * a volume at or below 20% of maximum uses 5 s. Example: maximum 15 and current 3 gives 20%,
     * so it warns; current 4 gives about 26.7%, so it does not.
     */
    private void checkVolumeWarning(Context activity) {
        if (MapUtils.isSdlActive()) {
            return;
        }
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am. getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = am. getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolume <= 0) {
            sendVolumeMessages(10000);
        } else if (maxVolume > 0 && currentVolume * 100d / maxVolume <= 20) {
            sendVolumeMessages(5000);
        }
    }

    private void sendVolumeMessages(int delayDismissInterval) {
        // Message 0 goes out after 1 s and message 6 after the interval plus 1 s. With 10000,
        // message 0 fires at 1 s and message 6 at 11 s.
        handler.sendEmptyMessageDelayed(0, 1000);
        handler.sendEmptyMessageDelayed(6, delayDismissInterval + 1000);
    }

    /**
     * Cancels pending messages 0 and 6, then sends message 6 at once.
     */
    private void resetNaviTimer() {
        handler.removeMessages(0);
        handler.removeMessages(6);
        handler.sendEmptyMessage(6);
    }


    /**
     * Replaces any pending message 32 with an immediate one and saves the drive result. Nothing
     * happens in mock mode 1.
     */
    private void saveDriveResultTimer() {
        //模拟导航不记录
        if (mockMode != 1) {
            handler.removeMessages(32);
            handler.sendEmptyMessage(32);
            LastNaviStateEntity.getInstance().saveDriveResult();
        }
    }

    /**
     * Stores the current time on a background thread and schedules message 32 in 60 s. Nothing
     * happens in mock mode 1.
     */
    private void startRecordTimer() {
        //模拟导航不记录
        if (mockMode != 1) {
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    MapUtils.putStoredValue("navi_state_record_time", String.valueOf(System.currentTimeMillis()));
                }
            });
            handler.sendEmptyMessageDelayed(32, 1000 * 60);
        }
    }

    /**
     * Needs both routeInfo and naviSummary; without them the counters stay unchanged. It marks the
     * summary as rerouted and sets lastLeftDistance to 0.
     */
    private void applyReroute() {
        if (routeInfo != null && naviSummary != null) {
            naviSummary.setReroute(true);
            extraData += accumulatedDistance2;
            accumulatedDistance2 = 0;
            lastLeftDistance = 0;
            naviSummary.setLastNavLength(extraData);
        }
    }

    /**
     * Cancels messages 18 and 29 and schedules message 29 after the interval, so repeated calls
     * keep only the latest timer.
     */
    public void scheduleAutoHide(long interval) {
        handler.removeMessages(18);
        handler.removeMessages(29);
        handler.sendEmptyMessageDelayed(29, interval);
    }

    /**
     * Returns at once when the mode is unchanged, so the layout work below runs only on a real
     * change.
     */
    public void setNaviMode(int mode) {
        if (currentGasType == mode) {
            return;
        }
        currentGasType = mode;

        if (1 == mode) {
            pageView.setWindowingMode(naviPointInfo);
            updateMapLayout();
            // Sets margin index 2 to half the screen height, for example 540 on a 1080-pixel
            // screen. The other branch sets it back to 0.
            mapWrapper.setMarginByIndex(2, (int) (MapUtils.getScreenHeight() * 0.5));
            // Only in browse status is the pop layer dismissed and the idle hide check run.
            if (LocationController.getInstance().getBrowseStatus() == LocationController.LocationStatus.BROWS) {
                PopLayerHelper.getInstance().dismiss();
                scheduleHideIfIdle();
            }
        } else {
            pageView.setNormalMode();
            mapWrapper.setMarginByIndex(2, 0);
        }
        updateToolbar();
        // The garmin background is shown only in normal mode while garminShowing is set.
        pageView.setNavGarminBackground(isNormalMode() && garminShowing);
    }

    /**
     * If the traffic panel has data, or the more dialog, the pop layer or the jam feature is
     * showing, it schedules message 29 in 10 s instead of hiding. Otherwise it applies the
     * location mode, hides the traffic panel and, in mock mode with endPointMode 1, notifies the
     * page-view listener.
     */
    public void scheduleHideIfIdle() {
        if (isPageDestroyed()) {
            return;
        }
        if (PoiTrafficPanel.getInstance().hasData()) {
            scheduleAutoHide(10000);
        } else if (moreDialog != null && moreDialog.isShowing()) {
            scheduleAutoHide(10000);
        } else if (PopLayerHelper.getInstance().isShowing()) {
            scheduleAutoHide(10000);
        } else if (avoidJamManager.jamFeatureShown) {
            scheduleAutoHide(10000);
        } else {
            applyLocationMode(mapWrapper.getLayerFlags());
            PoiTrafficPanel.getInstance().hidePanel();
            if (pageViewListener != null && mockMode == 1 && endPointMode == 1) {
                pageViewListener.onMockStatusClick();
            }
        }
    }

    /**
     * Each call pushes message 30 back to 5 s from now. A null handler is ignored.
     */
    public void resetIdleTimer() {
        if (handler != null) {
            handler.removeMessages(30);
            handler.sendEmptyMessageDelayed(30, 1000 * 5);
        }
    }

    private void dismissPopLayerOnResume() {
        dismissPopLayer();
    }

    public void restartNaviTimer() {
        resetNaviTimer();
    }

    /**
     * 添加报告结束的回调
     *
     * @param listener
     */
    public void addRouteListener(ResultCallback listener) {
        naviPageListener.addCallback(listener);
    }

    public void removeRouteListener(ResultCallback listener) {
        naviPageListener.removeCallback(listener);
    }

    public interface ResultCallback {
        public void onResult(String taskId, String result);
    }

    public void reroute(NaviController.ReRouteType type, Poi poi, int reason, int extra) {
        startReroute(type, poi, reason, extra);
    }

    /**
     * A null message is shown as an empty toast; 1 is the duration argument passed to CustomToast.
     */
    public void showToast(String content) {
        CustomToast.makeText(content == null ? "" : content, 1).show();
    }
}
