/*
 * Drives the turn-by-turn navigation page from per-tick NaviPointInfo updates. updateNaviInfo
 * takes each tick and pushes road names, turn icon, exit number and distances to the page view,
 * the HUD and drive panel models, the SDL car display and the speech and traffic panels. When
 * broadcasting is on, it also fills the shared broadcastInfo object, which updateCameraViews and
 * the coordinate-marker methods fill in as well, and sends it. Map overlays (cameras, danger
 * points, numbered coordinate markers, turn arrow and traffic-coloured route) are added to or
 * removed from numbered MapViewOverLay layers. Route and arrow drawing is posted to the render
 * thread, while toasts and panel refreshes go to the UI thread. Cached fields hold the last values
 * shown, so the view is redrawn only when one of them changes.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.sdl.SdlConfig;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.CameraView;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.broadcast.BroadcastState;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.navi.drive.model.NaviModel;
import com.evrovan.map.android.sogounav.navi.drive.model.NaviPanelModel;
import com.evrovan.map.android.sogounav.navi.drive.model.RouteMarkerModel;
import com.evrovan.map.android.sogounav.navi.drive.view.DriveOverlayFactory;
import com.evrovan.map.android.sogounav.navi.drive.view.NavPageView;
import com.evrovan.map.android.sogounav.navi.service.CameraInfo;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.DistanceCalculator;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DangerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NaviController;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class NavPage extends MapPage implements AISpeechController.StateListener2, NavSpeechResultPanel.PanelVisibilityListener, PoiTrafficPanel.PoiTrafficListener, CarTeamManager.CarTeamListener {

    public NaviPanelModel hudModel;
    public NaviPanelModel driveModel;
    public NaviModel naviModel;
    public boolean showEndPark;
    public RouteInfo routeInfo;
    public NaviPointInfo naviPointInfo;
    public int nextDistance;
    public int guideIndex;
    int currentIndex;
    private DriveQueryResult driveQueryResult;
    private boolean broadcastEnabled;
    private int movedDistance;
    private boolean distanceCountDisabled;
    private MainActivity mainActivity;
    private Context context;
    private NaviController.QueryType queryType;
    private int currentSpeedMode;
    private boolean routeUpdated;
    private OverLine routeLine;
    private boolean isExiting;
    private NavHandler navHandler;
    public NavPageView pageView;
    /**
     * Stays -1 until assigned a positive value, and while it is zero or below
     * checkDistanceProgress does nothing.
     */
    private int lastLeftDistance = -1;
    /**
     * Holds the last distance-to-turn pushed to the view, not a camera position; -1 differs from
     * any real distance, so the first tick always updates the view.
     */
    public int cameraIndex = -1;
    public String exitNumber = null;
    /**
     * -1 forces the first turn icon to count as a change.
     */
    public int directionIconId = -1;
    public String currentSegmentName = null;
    public String lastIconName = null;
    public String currentRoadName = null;
    public int mockMode = 0;
    private boolean isHudEnabled = false;
    /**
     * A single BroadcastState reused for every send; fields a call does not assign keep the values
     * an earlier call left in them.
     */
    private BroadcastState broadcastInfo = new BroadcastState();
    public boolean isLand = false;
    boolean isRouteChanged = false;
    public long lastDistanceToEnd = 0L;
    private boolean parkSignShown = false;

    public interface NaviTextListener {
        void onNaviText(String first, String second);
    }

    class GasStationOverlay {
        private RouteInfo.GasStation gasStation;
        private MapViewOverLay.OverlayState overlayState;

        public RouteInfo.GasStation getGasStation() {
            return gasStation;
        }

        public MapViewOverLay.OverlayState getOverlayState() {
            return overlayState;
        }

        public void setOverlayState(MapViewOverLay.OverlayState state) {
            overlayState = state;
        }
    }

    class MarkerOverlay {
        private RouteMarkerModel.Marker marker;
        private MapViewOverLay.OverlayState overlayState;
        private OverPoint overPoint;

        public RouteMarkerModel.Marker getMarker() {
            return marker;
        }

        public void setMarker(RouteMarkerModel.Marker item) {
            marker = item;
        }

        public MapViewOverLay.OverlayState getOverlayState() {
            return overlayState;
        }

        public void setOverlayState(MapViewOverLay.OverlayState state) {
            overlayState = state;
        }

        public OverPoint getOverPoint() {
            return overPoint;
        }

        public void setOverPoint(OverPoint point) {
            overPoint = point;
        }
    }

    // 按剩余距离的减少累计行驶距离，必要时重新发送延时消息
    private void checkDistanceProgress(NaviPointInfo info) {
        // Returns at once while no left distance has been recorded (the initial -1 or zero).
        if (lastLeftDistance <= 0) {
            return;
        }
        long delta = lastDistanceToEnd - info.getDistantToEnd();
        if (!distanceCountDisabled && delta > 0L) {
            int moved = this.movedDistance;
            // Re-arms the delayed message 5 (600000 ms, ten minutes) when counting starts or the
            // sum would pass 20, then restarts the count; e.g. moved 15 and delta 10 gives 25 >
            // 20, so the message is re-armed, moved resets to 0 and ends at 10.
            if (moved <= 0 || moved + delta > 20L) {
                NavHandler handler = this.navHandler;
                if (handler != null) {
                    // Removing the pending message first keeps a single message 5 queued instead
                    // of stacking one per tick.
                    handler.removeMessages(5);
                    this.navHandler.sendEmptyMessageDelayed(5, 600000L);
                }
                this.movedDistance = 0;
            }
            this.movedDistance = (int) (this.movedDistance + delta);
        }
    }

    public void updateRouteInfo(RouteInfo routeInfo) {
        // A null route shows only the error toast; the stored routeInfo is left unchanged.
        if (routeInfo != null) {
            this.routeInfo = routeInfo;
            int mockMode = this.mockMode;
            reportNavStart();
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The view can be gone by the time the UI thread runs this, so each posted
                    // block checks pageView before touching it.
                    if (pageView != null) {
                        showToast(R.string.sogounav_navi_get_navinfo);
                        // Resets the direction icon to the start image with no exit number before
                        // the first real guidance tick arrives.
                        pageView.setDirectInfo(R.drawable.sogounav_navi_start, null);
                        NavPage.this.refreshNaviPanel();
                    }
                }
            });
        } else {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageView != null) {
                        showToast(R.string.sogounav_error_path_result);
                    }
                }
            });
        }
    }

    /**
     * addDangerOverlay passes this list's size as the draw order on layer 3.
     */
    private List<DangerInfo> dangerInfos = new LinkedList<DangerInfo>();
    private final List<RoutePointHolder> coordinateMarkers = new LinkedList<RoutePointHolder>();
    /**
     * A Vector, and updateCameraViews also locks on it while iterating, so changes to camera
     * holders made on other threads must lock the same object.
     */
    public final Vector<CameraHolder> cameraOverlays = new Vector<CameraHolder>();
    private List<OverLine> overLines = new ArrayList<OverLine>();
    public Vector<OverPoint> overPoints = new Vector<OverPoint>();
    private int lastWeatherIndex = -1;


    private void notifyRouteTraffic(final RouteInfo routeInfo) {
        if (routeInfo != null) {
            // Runs on the render thread so the route lines are redrawn before listeners learn of
            // the new route info.
            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    drawRoute(routeInfo, routeInfo.getTraffic());
                    onRouteInfoUpdated(routeInfo);
                }
            });
        }
    }

    private void updateNaviInfo(NaviPointInfo info) {
        if (info == null)
            return;

        // After a route change the query type is rebuilt lazily on the first tick that finds it
        // unset.
        if (isRouteChanged && queryType == null) {
            initQueryType();
        }

        // These locals shadow the fields of the same name and stay null when no guide texts are
        // returned, and in that case the SDL display, the panels and the debug turn-by-turn text
        // get null names.
        String currentRoadName = null;
        String nextRoadName = null;

        String linkName = info.getCurrentLinkName();
        //导航面板上当前道路名显示
        if (!isLand && linkName != null && !linkName.equals(NavPage.this.currentRoadName)) {
            // In landscape the current road name is not refreshed here.
            NavPage.this.currentRoadName = linkName;

            pageView.setCurrentRoadName(NavPage.this.currentRoadName);
        }

        //处理提示名称
        String[] currentNames = NaviDisplayUtils.getExitGuideTexts(mainActivity, info);
        if (currentNames != null) {
            currentRoadName = currentNames[0];
            nextRoadName = currentNames[1];
            // The page view is redrawn only when either guide text differs from the cached pair,
            // while the HUD and drive models below get the texts on every tick.
            if ((currentRoadName != null && !currentRoadName.equals(NavPage.this.lastIconName)) || (nextRoadName != null && !nextRoadName.equals(currentSegmentName))) {
                NavPage.this.lastIconName = currentNames[0];
                NavPage.this.currentSegmentName = currentNames[1];

                pageView.setNextRoadName(NavPage.this.lastIconName, NavPage.this.currentSegmentName);
            }
            
            if (isHudOrBatterySave()) {
                hudModel.setNextNaviName(currentNames[0], currentNames[1]);
            }
            
            if (driveModel.isShown()) {
                driveModel.setNextNaviName(currentNames[0], currentNames[1]);
            }
            
        }
        
        //处理方向icon以及下一岔口提示
        //获取当前导航方向图标，分叉数
        int icon = NaviDisplayUtils.getTurnIcon(info);
        int forkCount = NaviDisplayUtils.getForkIndex(info);
        // A fork index of -1 means there is no fork to show, so the exit label text becomes null.
        String exitName = forkCount != -1 ? String.valueOf(forkCount) : null;

        // The view is updated when a non-null exit number differs from the cached one or when the
        // icon changes.
        if ((exitName != null && !exitName.equals(NavPage.this.exitNumber)) || icon != NavPage.this.directionIconId) {
            NavPage.this.exitNumber = exitName;
            NavPage.this.directionIconId = icon;

            pageView.setDirectInfo(NavPage.this.directionIconId, NavPage.this.exitNumber);
        }
        if( isHudOrBatterySave()){
            hudModel.setDirectIcon(info);
        }

        if(driveModel.isShown()){
            driveModel.setDirectIcon(info);
        }
        //距离下个点的距离
        int distToNextPoint = info.getDistantToTurn();
        // Only a changed distance to the turn reaches the page view, which avoids relayout on
        // identical ticks.
        if (distToNextPoint != this.cameraIndex) {
            this.cameraIndex = distToNextPoint;

            pageView.setDistToNextPoint(this.cameraIndex, isLand, NaviDisplayUtils.isNavInfoLabelSpecial(info));

        }
        
        // guideIndex is the distance to the end minus nextDistance; e.g. 5000 left and
        // nextDistance 1200 gives 3800.
        guideIndex = info.getDistantToEnd() - nextDistance;
        if (isHudOrBatterySave()) {
             // Label type 4 is passed through as the special-label flag, the same case that
             // isNavInfoLabelSpecial reports to the page view.
             hudModel.setNextDistance(info.getDistantToTurn(), isLand, info.getNavInfoLabelType() == 4 ? true : false);
        }


        if (driveModel.isShown()) {
             driveModel.setNextDistance(info.getDistantToTurn(), isLand, info.getNavInfoLabelType() == 4 ? true : false);
        }
        
        
        //剩余路程
        updateNavInfo(routeInfo, info);
        //hud模式下，更新服务区剩余距离
        if(isHudEnabled){
            updateServiceAreaDistances(info);
        }

        updateExitLabel(info);

        checkParkSign(info);

        // The panel is refreshed on every tick whether or not any cached value changed.
        refreshNaviPanel();
        // The SDL display gets its own HUD icon plus the raw distance to turn and the guide texts
        // for this tick.
        int sdlRes = NaviDisplayUtils.getTurnHudIcon(info);
        SdlManager.getInstance().updateSdlDisplay(sdlRes, info.getDistantToTurn(), currentRoadName, nextRoadName);

        //当前路段限速
        currentSpeedMode = info.getCurLinkSpeedLimit();

        if (PoiTrafficPanel.getInstance().hasData()) {
            PoiTrafficPanel.getInstance().updateNavInfo(cameraIndex, directionIconId, exitNumber, currentRoadName, nextRoadName);
        }

        if (NavSpeechResultPanel.getInstance().isShowing()) {
            NavSpeechResultPanel.getInstance().updateNavInfo(cameraIndex, directionIconId, exitNumber, currentRoadName, nextRoadName);
        }
        
        //车机接入
        if (MapUtils.isSdlActive() && SdlConfig.debugMode) {
        	String distAfter = NaviDisplayUtils.formatDistanceAfter(info.getDistantToTurn()) + info.getTurnDescription();
   			String roadName = (currentRoadName != null ? currentRoadName.trim() : "")+nextRoadName;
   			SdlManager.getInstance().showConstantTbt(icon, distAfter, roadName);
        }

        if (broadcastEnabled) {
            broadcastInfo.totalLength = routeInfo.getLength();
            // Route time and time left are converted from milliseconds to seconds; e.g. 90000 ms
            // becomes 90.
            broadcastInfo.totalTime = routeInfo.getTimeMS() / 1000;
            
            // Only mock mode 1 sets the broadcast mock flag; every other mode sends 0.
            broadcastInfo.mockFlag = (mockMode == 1 ? 1 : 0);

            broadcastInfo.lastLeftDistance = lastLeftDistance;

            broadcastInfo.currentLinkName = info.getCurrentLinkName();
            broadcastInfo.nextRoadName = info.getNextRoadName();

            RouteManager manager = RouteManager.getInstance();
            DriveRouteState state = manager.getRouteState();
            // Destination id and coordinates are filled only when the end POI has both a
            // coordinate and a non-empty id; otherwise the previous destination values remain.
            if (state != null && state.getEndPoi() != null && state.getEndPoi().getCoordinate() != null && EmptyUtils.isNotEmpty(state.getEndPoi().getId())) {
                broadcastInfo.destId = state.getEndPoi().getId();
                // The projected end point is converted to latitude/longitude, and index 0 goes to
                // destX and index 1 to destY.
                double[] destLatLon = DistanceCalculator.toLatLon(state.getEndPoi().getCoordinate().getX(), state.getEndPoi().getCoordinate().getY());
                broadcastInfo.destX = destLatLon[0];
                broadcastInfo.destY = destLatLon[1];

            }

        	try{
        		Resources rs = MapUtils.getApplication().getResources();
        		// Android resource names have the form package:type/entry, so everything up to and
        		// including "drawable/" is cut off; e.g. "pkg:drawable/turn_x" becomes "turn_x",
        		// and a name without that segment is sent whole.
        		String iconName = rs.getResourceName(icon);
        		int pre = "drawable/".length();
        		int index = iconName.indexOf("drawable/");
        		if(index>=0){
        			broadcastInfo.iconName = iconName.substring(index+pre);
        		}else{
        			broadcastInfo.iconName = iconName;
        		}
        	}catch(Resources.NotFoundException ex){
        		broadcastInfo.iconName = null;
        	}

            // With no fork (-1) the exit number from an earlier tick is kept.
            if (forkCount != -1) {
                broadcastInfo.exitNumber = forkCount;
            }

            broadcastInfo.timeLeft = info.getTimeLeft() / 1000;
            broadcastInfo.distToTurn = info.getDistantToTurn();
            if (info.getSpeed() > 0) {
                // Integer division of distance by speed, e.g. 300 / 15 = 20; at zero speed the
                // earlier ETA is kept, which avoids a division by zero.
                broadcastInfo.etaTurn = info.getDistantToTurn() / info.getSpeed();
            }
            broadcastInfo.speedLimit = info.getCurLinkSpeedLimit();

            broadcastInfo.curLinkIndex = info.getmCurLinkIdex();
            broadcastInfo.naviPointIndex = info.getIndexNaviPoint();

            // Sends the stored weather index, -1 unless it has been changed.
            broadcastInfo.weatherIndex = lastWeatherIndex;

            BroadcastSender.getInstance().sendNaviInfo(broadcastInfo);
        }
        
    }

    /**
     * 更新出口编号
     * @param naviInfo
     */
    private void updateExitLabel(NaviPointInfo naviInfo) {
        // With no exit number, or a turn more than 1000 away, the label is hidden.
        if (naviInfo == null || EmptyUtils.isEmpty(naviInfo.getExitSN()) || naviInfo.getDistantToTurn() > 1000) {
            if(pageView != null)
                pageView.hideExitLabel();
            return;
        }

        int laneInfoType = naviInfo.getNavInfoLabelType();
        // For label types 3, -4 and 4 the method returns without hiding or showing, so the label
        // keeps its current state.
        if (laneInfoType == 3
                || laneInfoType == -4
                || laneInfoType == 4) {
            return;
        }
        String info = naviInfo.getExitSN();
        if (EmptyUtils.isEmpty(info)){
            return;
        }
        if(pageView != null)
            pageView.showExitLabel(info);
    }

    /**
     * 剩余时间不超过五分钟时显示停车提示
     * @param naviInfo
     */
    private void checkParkSign(final NaviPointInfo naviInfo) {
        // The park sign is never shown in mock mode 1 or on special routes. parkSignShown makes it
        // show at most once, and it also requires showEndPark.
        if (mockMode == 1 || isSpecialRoute()) {
            return;
        }

        // 5 * 60 * 1000 is 300000 ms, so the sign appears once five minutes or less remain.
        if (naviInfo.getTimeLeft() <= 5 * 60 * 1000
                && pageView != null
                && !parkSignShown
                && showEndPark) {
            NavPage.this.showParkSign(true);
            parkSignShown = true;
        }
    }

    public void showParkSign(boolean show) {
        // pageView is used without a null check, so callers must only call this while the view
        // exists.
        pageView.setParkSignVisibility(show);

        refreshParkSignView();
    }

    private void updateCameraViews(NaviPointInfo naviInfo) {
        // Locks the shared Vector so holders are not added or removed while the bitmaps are
        // rebuilt and the first entry is read.
        synchronized (cameraOverlays) {
            if (cameraOverlays.size() > 0) {
                for (CameraHolder holder : cameraOverlays) {
                    // Holders missing their info, view or map point are skipped rather than
                    // stopping the loop.
                    if (holder == null) {
                        continue;
                    }
                    CameraInfo item = holder.getCameraInfo();
                    if (item == null) {
                        continue;
                    }
                    CameraView view = holder.getCameraView();
                    if (view == null) {
                        continue;
                    }

                    OverPoint point = holder.getOverPoint();
                    if (point == null) {
                        continue;
                    }
                    // The camera's distance from the car is the car's distance to the end minus
                    // the camera's distance to the end; e.g. 8000 - 7400 = 600.
                    int distance = naviInfo.getDistantToEnd() - item.getDisToEnd();
                    holder.setCameraIndex(distance);
                    
                    Logger2.debug("NavCamera", "\u66f4\u65b0\u6444\u50cf\u5934------" + distance);
                    view.setDistance(distance);
                    
                    // The camera view is rendered offscreen to a bitmap and pushed into its map
                    // point, so the marker shows the new distance; if the capture fails, the old
                    // bitmap stays.
                    Bitmap viewBitmap = captureViewBitmap(view);
                    if (viewBitmap != null) {
                        point.setPointBitmap(viewBitmap, null);
                    }
                }

                //后台播报取最近的摄像头
                CameraHolder closeCameraHolder = cameraOverlays.get(0);
                if (closeCameraHolder.getCameraInfo() == null) {
                    return;
                }
                broadcastInfo.cameraFlag = 0;
                broadcastInfo.cameraIndex = closeCameraHolder.getCameraIndex();
                broadcastInfo.limitSpeed = closeCameraHolder.getCameraInfo().getLimitSpeed();
                final int type = closeCameraHolder.getCameraInfo().getType();
                // Maps camera types to broadcast types: 1 to 0, 4 to 2, 8 to 4, 11 to 1, and every
                // other type, including unknown ones, to 3.
                switch (type) {
                    case 1:
                        broadcastInfo.cameraType = 0;
                        break;
                    case 2:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 3:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 4:
                        broadcastInfo.cameraType = 2;
                        break;
                    case 5:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 6:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 7:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 8:
                        broadcastInfo.cameraType = 4;
                        break;
                    case 9:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 10:
                        broadcastInfo.cameraType = 3;
                        break;
                    case 11:
                        broadcastInfo.cameraType = 1;
                        break;
                    default:
                        broadcastInfo.cameraType = 3;
                        break;
                }
            } else {
                //后台播报，摄像头无效值
                broadcastInfo.cameraIndex = -1;
                broadcastInfo.cameraFlag = -1;
                broadcastInfo.limitSpeed = -1;
                broadcastInfo.cameraType = -1;
            }
            
        }
    }

    private Bitmap captureViewBitmap(View view) {
        Bitmap viewBitmap = null;
        try {
            view.setDrawingCacheEnabled(true);

            // With UNSPECIFIED the 256 is only a hint, so the view measures to its own preferred
            // size before being laid out at that size.
            view.measure(View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(256, View.MeasureSpec.UNSPECIFIED));

            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            view.buildDrawingCache();
            // Any exception while measuring or drawing ends with null, and the caller then leaves
            // the point's bitmap unchanged.
            viewBitmap = view.getDrawingCache();
        } catch (Exception ex) {
            // 绘制失败时返回 null
        }

        return viewBitmap;
    }

    private void removeDangerOverlay(DangerInfo danger) {
        if (danger == null || danger.getDangerOverPoint() == null) {
            return;
        }
        MapViewOverLay.getInstance().removePointFromLayer(danger.getDangerOverPoint(), 3);
        // Clearing the reference makes a second removal of the same danger a no-op.
        danger.setDangerOverPoint(null);
    }

    private void addDangerOverlay(DangerInfo danger) {
        // Nothing is drawn while overlays are hidden or the danger has no prepared point.
        if (danger == null || danger.getDangerOverPoint() == null || isOverlayHidden()) {
            return;
        }
        MapViewOverLay.getInstance().addPoint(danger.getDangerOverPoint(), 3, this.dangerInfos.size());
    }

    private void addCoordinateMarkers(Context context,
                                      com.evrovan.map.mobile.geometry.Coordinate[] coordinates) {
        final int size = coordinates.length;
        for (int i = 0; i < size; i++) {
            final com.evrovan.map.mobile.geometry.Coordinate coord = coordinates[i];
            final RoutePointHolder item = new RoutePointHolder();
            item.setIndex(i);
            item.setPosition(coord);
            // Marker labels are 1-based (i + 1), while the stored index and layer-4 draw order are
            // 0-based.
            item.setOverPoint(DriveOverlayFactory.createRoundIslandOverlay(context, coord, i + 1));

            // Holders are kept in the list even when overlays are hidden, so
            // clearCoordinateMarkers can still find them later.
            if (item.getOverPoint() != null && !isOverlayHidden()) {
                MapViewOverLay.getInstance().addPoint(item.getOverPoint(), 4, item.getIndex());
            }

            coordinateMarkers.add(item);
        }
        
        // The count covers the whole list, including markers kept from earlier calls, and an empty
        // input leaves the old count in place.
        if(coordinateMarkers.size() > 0){
        	 broadcastInfo.markerCount = coordinateMarkers.size();
        }
       
    }

    private void clearCoordinateMarkers() {
    	try{
    		 // The broadcast marker fields are reset to -1 before removal, so they are cleared
    		 // even if removing an overlay throws.
    		 broadcastInfo.markerCount = -1;
    		 broadcastInfo.markerIndex = -1;
    		 if (coordinateMarkers != null && coordinateMarkers.size() > 0) {
    			 for (RoutePointHolder item : coordinateMarkers) {
    				 if (item.getOverPoint() != null) {
    					 MapViewOverLay.getInstance().removePointFromLayer(item.getOverPoint(), 4);
    				 }
    			 }

    			 coordinateMarkers.clear();
    		 }
    	}catch (Exception e) {
    		// Failures are swallowed, and the stack trace is printed only when logging is enabled.
    		if(Global.logEnabled)e.printStackTrace();
		}
       
    }

    public void onTrafficUpdate(final TrafficInfo traffic, final boolean changed) {
        // The panel is refreshed for every traffic update, while the route is redrawn only when
        // the traffic actually changed.
        UiThread2.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                refreshNaviPanel();
            }
        });

        if (changed) {
            RenderThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    // Reads the routeInfo field when the render thread runs, not when the update
                    // arrived.
                    drawRoute(routeInfo, traffic);
                }
            });
        }
    }

    /**
     * -1 means no turn arrow is pending, and refreshTurnSign then does nothing.
     */
    private int arrowIndex = -1;
    private int lastArrowIndex = 0;
    private int arrowType = 0;

    private void refreshTurnSign() {
        // Checked on the calling thread; the render-thread block reads arrowIndex again when it
        // runs.
        if (arrowIndex < 0) {
            return;
        }
            
        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (routeInfo == null) {
                    return;
                }
                //移除之前的转向线
                removeTurnLine();

                PreparedLineString lineString = routeInfo.getLineString();

                int startIndex = arrowIndex;

                // The arrow start must be a valid vertex of the route line string.
                if (startIndex < 0 || startIndex >= lineString.size()) {
                    // 错误的turnIndex，不能显示
                    return;
                }
                
                if (!isOverlayHidden()) {
                    DriveOverlayFactory.addTurnSignOverlay(getTurnLine(),
                            mainActivity, startIndex,
                            MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_turn_sign_distance_front),
                            MapUtils.getDimensionPixelSize2(R.dimen.sogounav_nav_turn_sign_distance_back),
                            14, 18,lastArrowIndex,arrowType);
                }
            }
        });
    }

    private OverLine getTurnLine() {
        // Turn arrows are drawn on and cleared from the route line itself rather than a separate
        // line.
        return routeLine;
    }

    private void removeTurnLine() {
        MapViewOverLay.getInstance().clearLineArrow(getTurnLine());

    }

    private void updateLocationOverlay(com.evrovan.map.mobile.geometry.Coordinate introCoord, boolean useRotate,boolean zoomIn,boolean slow) {
    	
    	if (introCoord == null) {
    		return;
    	}
    	
    	// A pending exit swallows exactly one camera move and clears the flag.
    	if (isExiting) {
    		isExiting = false;
    		return;
    	}
    	    	
    	LocationController.LocationStatus locStatus = LocationController.getInstance().getBrowseStatus();
    	
    	// While the location status is BROWS the map camera is not moved.
    	if (locStatus == LocationController.LocationStatus.BROWS) {
    		return;
    	}
    	
    	com.evrovan.map.mobile.geometry.Coordinate lastLoc;
        if (LocationController.getLastLocation() != null) {
        	lastLoc = CoordinateConverter.toGeometryCoordinate(LocationController.getLastLocation().getLocation());
        } else {
        	lastLoc = null;
        }
    	
    	Pixel mapCenterPixel = mapWrapper.getCenterPixel();
    	int width = mapWrapper.getViewWidth();
    	int height = mapWrapper.getViewHeight();
    	
    	Pixel movePixel;

        // NAV keeps the location at the view centre, FOLLOW puts it at the lower quarter, and any
        // other status falls back to the centre.
        if (locStatus == LocationController.LocationStatus.NAV) {
    		movePixel = mapWrapper.getCenterPixel();
    	}else if(locStatus == LocationController.LocationStatus.FOLLOW) {
    		movePixel = mapWrapper.getLowerQuarterPixel();
    	}else {
    		movePixel = mapCenterPixel;
    	}

    	// The target's current screen position feeds the zoom computation together with the view
    	// size and the last fix.
    	Pixel curLoc = mapWrapper.geoToScreen(CoordinateConverter.toEngineCoordinate(introCoord));

    	int zoom = mapWrapper.getZoom();

    	//计算当前速度
    	int speed = naviPointInfo != null? naviPointInfo.getSpeed() : 0;
    	
    	final double MAP_ZOOM_LEVEL = NaviDisplayUtils.computeMapZoom(curLoc, width, height, lastLoc, introCoord,
                zoom, useRotate, zoomIn, slow, speed, locStatus, mapWrapper.isHighlightLayerShown());
    	
    	// The camera moves to the last known location, not to introCoord, which only feeds the
    	// zoom level.
    	mapWrapper.moveAndZoomTo(LocationController.getLastLocation(), movePixel, MAP_ZOOM_LEVEL, 3,true,MapWrapper.animDuration);
    }
}
