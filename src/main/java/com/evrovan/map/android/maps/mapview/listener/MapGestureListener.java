/*
 * Turns touch gestures and map-status callbacks from the engine into MapPage updates,
 * location-mode changes and session logs. Every boolean touch callback returns false. Shared
 * fields link the callbacks in order. onDragInit records the start point that onDrag measures
 * against. The dragging flag is set by onDrag and cleared by onDragOver. A long press fills
 * selectedPoi, which onTouchUp then reports. onTouchUp also resets locationZSet, so the next zoom
 * change signals a zoom start once more. Status start, changing and finished callbacks are dropped
 * while navigating; otherwise they reach the page on the UI thread.
 */
package com.evrovan.map.android.maps.mapview.listener;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.LocationController.LocationStatus;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mapview.listeners.CombinedMapListener;
import com.evrovan.map.mobile.engine.core.MapStatus;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;

import java.util.HashMap;

/**
 * 处理MapWrapper的手势事件
 */

public class MapGestureListener implements CombinedMapListener {
    /**
     * Read once in the constructor. If it is null there, the constructor returns early and
     * mapController and locationController stay null, so the methods that test this field do
     * nothing.
     */
    private MainActivity activity = null;
    private MapPage mapPage;
    /**
     * Each of these three flags lets its "301" session log go out once per listener. Only
     * dragOverSent can be cleared again, through its setter.
     */
    private boolean multiFingerSent = false;
    private boolean timeClickSent = false;
    private boolean dragOverSent = false;
    private MapWrapper mapController;
    private LocationController locationController;

    public MapGestureListener(MapPage mapPage) {
        this.mapPage = mapPage;
        mapLocked = false;
        activity = MapUtils.getMainActivity();
        if (null == activity) return;
        mapController = this.mapPage.getMapController();
        locationController = LocationController.getInstance();

    }

    /**
     * Passing false lets the next onDragOver write its log entry again.
     */
    public void setDragOverSent(boolean dragOverSent) {
        this.dragOverSent = dragOverSent;
    }

    /**
     * Gives the page the coordinate twice, first as the new center and then as a click.
     */
    private void updateMapCenter(Coordinate pt) {
        mapPage.updateCenter(pt);
        mapPage.onMapClicked(pt);
    }

    /**
     * The page update is posted to the activity's UI thread; with no activity it is dropped.
     */
    public void centerOn(final Coordinate pt) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateMapCenter(pt);
            }
        });
    }


    @Override
    public boolean onClick(int x, int y) {
        // Converts the tapped pixel to ground coordinates through the engine controller, then out
        // of engine coordinates.
        Coordinate pt = CoordinateConverter.fromEngineCoordinate(MapUtils.getMapController2().pixelToGround(new Pixel(x, y)));
        centerOn(pt);
        return false;
    }

    //记录上次onDrag的位置
    private int downX, downY;
    private Coordinate dragStartCoord;
    private Pixel dragStartPixel;

    @Override
    public boolean onDrag(int fingerId, int x, int y, double dx, double dy) {
        // Once dragging is set, further moves are ignored until onDragOver clears it. Without a
        // prior onDragInit, dragStartCoord is null and the move is ignored.
        if (MapUtils.getMainActivity() == null) return false;
        if (dragging) {
            return false;
        }
        if (null == dragStartCoord) return false;

        // Re-projects the original center to find how far the map content itself has moved on
        // screen.
        Pixel curPixel = MapUtils.getMapController2().geoToScreen(CoordinateConverter.toEngineCoordinate(dragStartCoord));
        // True when the finger moved >30 px on an axis AND the start point shifted >30 px on an
        // axis. Example: finger 40 px, x-shift 35 gives true. A y-shift of 31 alone gives false.
        if ((Math.abs(downX - x) > 30 || Math.abs(downY - y) > 30)
                && (Math.abs(dragStartPixel.getX() - curPixel.getX()) > 30
                || Math.abs(dragStartPixel.getY() - curPixel.getY()) > 30)) {

            // Marks the drag as handled, so the browse switch and the page notice happen once per
            // drag.
            dragging = true;
            MapLocationManager.getInstance().browse();//拖动地图进入浏览模式
            notifyDragMoved(fingerId, x, y, dx, dy);
            // Only the finger baseline moves here; dragStartPixel stays at its value from
            // onDragInit.
            downX = x;
            downY = y;
        }

        return false;

    }

    @Override
    public boolean onDragInit(int fingerId, int x, int y) {
        downX = x;
        downY = y;
        // Stores the center first, then its pixel, so onDrag compares against the map as it was
        // when the finger went down.
        dragStartCoord = CoordinateConverter.fromEngineCoordinate(MapUtils.getMapController2().getScreenCenter2());
        dragStartPixel = MapUtils.getMapController2().geoToScreen(CoordinateConverter.toEngineCoordinate(dragStartCoord));

        return false;
    }

    @Override
    public boolean onFling(double v, double v2) {
        return false;
    }

    @Override
    public void onFlingOver() {

    }

    private boolean dragging = false;

    @Override
    public boolean onDragOver() {

        // Logs only the first drag end unless setDragOverSent(false) resets the flag.
        if (!dragOverSent) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("e", "301");
            map.put("action", "3");
            SessionLog.logMap(map);
            dragOverSent = true;
        }
        // Cleared on every drag end, so the next drag can cross the threshold again.
        dragging = false;

        return false;
    }

    @Override
    public void onMapGestureChange(int state, int gesture) {
        //将地图手势日志共同写在的这里
        int id = 0;
        // Gesture codes 1 to 6 each select a view resource id for the UI log. Any other code
        // leaves id at 0, and the method returns without logging.
        switch (gesture) {
            case 1:
                id = com.evrovan.org.chromium.ui.R.id.sogounav_map_op_df_zoom_in;
                break;
            case 2:
                id = com.evrovan.org.chromium.ui.R.id.sogounav_map_op_df_zoom_out;
                break;
            case 3:
                id = com.evrovan.org.chromium.ui.R.id.sogounav_map_op_s_zoom_in;
                break;
            case 4:
                id = com.evrovan.org.chromium.ui.R.id.sogounav_map_op_s_zoom_out;
                break;
            case 5:
                id = com.evrovan.org.chromium.ui.R.id.sogounav_map_op_dt_zoom_in;
                break;
            case 6:
                id = com.evrovan.org.chromium.ui.R.id.sogounav_map_op_dc_zoom_out;
                break;
            default:
                break;
        }
        if (id == 0) return;
        // Copied to a final local so the anonymous Runnable can capture it.
        final int viewId = id;
        final MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogProcess.postUiLog(UiLogEntry.create().setResId(viewId));

            }
        });

    }


    @Override
    public boolean onMutiFingerClick(int x, int y, int fingerCount) {
        if (!multiFingerSent) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("e", "301");
            map.put("action", "10");
            SessionLog.logMap(map);
            multiFingerSent = true;
        }
        return false;
    }

    @Override
    public boolean onMutiTimeClick(int x, int y, int fingerCount) {
        if (!timeClickSent) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("e", "301");
            map.put("action", "9");
            SessionLog.logMap(map);
            timeClickSent = true;
        }

        if (activity == null) return false;
        // Status is read before browse() may change it, so the NAV/FOLLOW test below sees the
        // status as it was before the double tap. A LOCATING double tap only switches to browsing.
        LocationStatus status = locationController.getBrowseStatus();
        LocationInfo info = LocationController.getLastLocation();
        if (status == LocationStatus.LOCATING) {
            MapLocationManager.getInstance().browse();//双击地图进入自由浏览状态
        }

        // In NAV or FOLLOW the view is re-centered, with animation, on the last fix. With no fix
        // nothing moves.
        if (LocationStatus.NAV == status || LocationStatus.FOLLOW == status) {//跟随状态下，取info作为中心
            if (info != null) {
                Coordinate centerCoord = CoordinateConverter.fromEngineCoordinate(info.getLocation());
                MapWrapper wrapper = mapPage.getMapController();
                wrapper.moveTo(centerCoord, wrapper.getCenterPixel(), true, MapWrapper.animDuration, -1, null);
            }
        }


        return false;
    }

    /**
     * Last zoom value seen by onLocationZChanged; starts at 0.
     */
    int lastLevel = 0;

    @Override
    public boolean onLongClick(int x, int y) {

        // Set before the runnable is posted, so the next onTouchUp reports the release.
        // selectedPoi stays null until the posted runnable runs selectPointOnMap.
        longPressed = true;
        selectedPoi = null;
        final MainActivity activity = MapUtils.getMainActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // x and y are the long-press arguments, captured by the runnable; the pixel is
                    // converted with the page's own controller.
                    Coordinate coord = CoordinateConverter.fromEngineCoordinate(mapPage.getMapController().pixelToGround(new Pixel(x, y)));

                    // Stores a fresh Coordinate built from the converted values.
                    pendingCoord = new Coordinate(coord.getX(), coord.getY());

                    selectPointOnMap();

                    // selectPointOnMap always fills selectedPoi here, because pendingCoord was
                    // just set.
                    mapPage.showSelectedPoi(selectedPoi);
                }
            });
        }
        return false;

    }

    @Override
    public void onTouchDown(int x, int y, int count) {
    }

    private boolean mapLocked;

    public void setMapLocked(boolean locked) {
        this.mapLocked = locked;
    }

    /**
     * Shared between the long-press runnable, selectPointOnMap and onTouchUp.
     */
    protected Coordinate pendingCoord = null;
    protected Poi selectedPoi = null;
    protected boolean longPressed = false;

    /**
     * Builds a NORMAL POI named from a string resource at pendingCoord, then locks the map. Status
     * is read once. LOCATING switches to browsing, BROWS stops there, and NAV or FOLLOW also
     * switch to browsing.
     */
    private void selectPointOnMap() {
        if (pendingCoord == null) return;
        String str = MapUtils.getStringById(R.string.sogounav_common_point_on_map);
        selectedPoi = new Poi();
        selectedPoi.setName(str);
        selectedPoi.setCoord(pendingCoord);
        selectedPoi.setType(Poi.PoiType.NORMAL);
        setMapLocked(true);

        LocationStatus status = locationController.getBrowseStatus();
        if (status == LocationStatus.LOCATING) {
            MapLocationManager.getInstance().browse();// 定位中 点击 箭头变成进入自由浏览状态
        }

        if (status == LocationStatus.BROWS) {
            return;
        }

        if (status == LocationStatus.NAV || status == LocationStatus.FOLLOW) {
            // 导航或跟随状态下 点击地图 进入浏览状态
            MapLocationManager.getInstance().browse();
        }

    }

    private void notifyDragMoved(final int fingerId, final int x, final int y, final double dx, final double dy) {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) return;
        if (mapPage != null) {
            mapPage.onMapDragged();
        }
    }


    @Override
    public void onTouchUp(final int x, final int y, final int count) {
        // Reset on every release, so the first zoom change after the next gesture fires
        // onMapZoomStart again.
        locationZSet = false;
        // Only a release that ends a long press is reported, and the flag is cleared so later
        // releases are not.
        if (longPressed) {
            longPressed = false;
            final MainActivity activity = MapUtils.getMainActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page receives the POI built by the long press, together with the
                        // release position and touch count.
                        mapPage.onLongPressReleased(selectedPoi, x, y, count);
                    }
                });
            }
        }

    }

    @Override
    public void onTouchMove(int x, int y, int z) {
    }

    @Override
    public void onLocationXYChanged(double x, double y) {
    }

    @Override
    public void onRotateXChanged(double x) {

    }

    @Override
    public void onRotateZChanged(double z) {
    }

    /**
     * True from the first zoom change after a touch release until the next release.
     */
    private boolean locationZSet = false;

    @Override
    public void onLocationZChanged(double z) {
        // Fires onMapZoomStart once per touch cycle, not on every z update.
        if (!locationZSet) {
            locationZSet = true;
            notifyLocationZ();
        }

        // The traffic panel refreshes only when getZoom differs from the last seen value. For
        // example, going from 12 to 13 refreshes once, while further updates that leave getZoom at
        // 13 do not.
        if (mapController != null && lastLevel != mapController.getZoom()) {
            lastLevel = mapController.getZoom();
            PoiTrafficPanel.getInstance().refresh();
        }
    }

    private void notifyLocationZ() {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) return;
        if (mapPage != null) {
            mapPage.onMapZoomStart();
        }
    }

    @Override
    public void onMapStatusChangeFinished(MapStatus status) {
        //如果处于导航状态，地图状态变化时不进行刷新，以免造成一些冲突。
        if (null != locationController && locationController.isNavigating()) return;

        refreshLocationState();
    }

    /**
     * On the UI thread it updates the zoom buttons. It restarts locating when the last location
     * lies inside the view and pauses it otherwise, then tells the page the move has finished. It
     * returns early when the wrapper or the map operation controller is missing.
     */
    private void refreshLocationState() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    MapWrapper wrapper = MapUtils.getMapController2();
                    if (wrapper == null || NavUiController.getInstance().getMapOperationController() == null) return;
                    NavUiController.getInstance().getMapOperationController().updateZoomButtons();
                    if (wrapper.isInMapView(LocationController.getLastLocation())) {
                        locationController.restartLocating();

                    } else {
                        locationController.pauseLocating();
                    }
                    if(mapPage != null) {
                        mapPage.onMapMoveFinished();
                    }
                }
            });
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // Same navigation guard as the other status callbacks, so no move-start notice is sent
        // during navigation.
        if (null != locationController && locationController.isNavigating()) return;

        Logger2.verbose("MapViewCallBackListener", "onMapStatusChangeStart");

        notifyMapStatusStart();
    }

    private void notifyMapStatusStart() {
        if (activity != null) {

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The instanceof test is also false when mapPage is null, which guards the
                    // call.
                    if (mapPage instanceof MapPage) {
                        mapPage.onMapMoveStart();
                    }
                }
            });
        }

    }

    @Override
    public void onMapStatusChanging(MapStatus status) {
        //如果处于导航状态，地图状态变化时不进行刷新，以免造成一些冲突。
        if (null != locationController && locationController.isNavigating()) return;
        notifyMapStatusChanging();
    }

    private void notifyMapStatusChanging() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mapPage instanceof MapPage) {
                        mapPage.onMapMoving();
                    } else if (mapPage instanceof MapPage) {
                        mapPage.onMapMoving();
                    }
                }
            });
        }
    }


}
