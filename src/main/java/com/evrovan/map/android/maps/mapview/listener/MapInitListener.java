/*
 * Restores the map view once the map engine reports that initialization is complete. A single
 * lazily created instance prepares the wrapper, records the traffic layer state and applies the UI
 * mode on every init. Unless suspended is set, it also posts a restore step. That step applies the
 * saved layer mask, center and zoom level, or a default view when nothing is saved. It then places
 * the GPS marker and starts navigation tracking. suspended is checked both before posting and
 * inside the runnable, so setting it in between cancels the restore.
 */
package com.evrovan.map.android.maps.mapview.listener;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.LeaveState;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;

/**
 * 监听引擎初始化完成，恢复上次离开时的地图状态
 */
public class MapInitListener extends MapView.MapViewListener {

    private static MapInitListener instance;

    /**
     * Set from outside through setSuspended; while true, onMapInitOver skips the position restore.
     */
    private boolean suspended = false;//从后台唤醒
    private LocationController locationController;

    public static MapInitListener getInstance() {
        if (instance == null) {
            instance = new MapInitListener();
        }
        return instance;
    }

    private MapInitListener() {
        locationController = LocationController.getInstance();
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    @Override
    public void onMapInitOver() {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) return;

        MapWrapper wrapper = MapUtils.getMapController2();
        if (wrapper == null) return;
        // The map is locked against moves, and its size is set again from the current view
        // dimensions before anything else runs.
        wrapper.setMoveLocked(true);
        wrapper.setSize(wrapper.getViewWidth(), wrapper.getViewHeight());
        // Copies whether layer 8 is visible into the activity's isTrafficOpen field.
        activity.isTrafficOpen = MapUtils.getMapController2().isLayerVisible(8);
        if (!suspended) {
            // Posted with a 0 ms delay, so it runs after this method returns, and therefore after
            // setUiMode.
            UiThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because suspended may have changed between posting and
                    // running.
                    if (!suspended) {
                        restoreMapPosition();
                        NavUiController.getInstance().getMapOperationController().updateTrafficButton();
                    }
                }
            }, 0L);
        }
        activity.setUiMode();
    }

    private void restoreMapPosition() {
        LeaveState state = LeaveState.load();
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) return;
        MapWrapper wrapper = MapUtils.getMapController2();
        if (wrapper == null) return;

        // With no saved state, a fixed center and zoom level 4 are used, and the layer mask is
        // left as it is.
        if (state == null) {
            // 没有保存的状态时使用默认中心点和层级
            wrapper.moveTo(new Coordinate(1.1944E07F, 4.152E06F), wrapper.getCenterPixel(), false, 0L, -1, null);
            wrapper.zoomToLevel(4, wrapper.getCenterPixel(), false, 0L, -1, null);
            LocationInfo loc = LocationController.getLastLocation();
            // The GPS marker goes to the last fix if there is one. Its accuracy circle is set only
            // when not navigating.
            if (loc != null) {
                wrapper.moveGpsTo(loc.getLocation());
                if (wrapper.getPointViewVisibility() != 0) {
                    wrapper.refreshPointView(true);
                }
                if (!locationController.isNavigating()) {
                    wrapper.setCircleRadius(loc.getAccuracy());
                }
            }
            // Navigation tracking starts in both branches, whether or not a fix exists.
            MapLocationManager.getInstance().startNavigation();

        } else {
            // Saved layer flags are applied before the move; getKind supplies the zoom level.
            wrapper.applyLayerMask(state.getFlags());
            wrapper.moveTo(state.getCoord(), wrapper.getCenterPixel(), false, 0L, -1, null);
            wrapper.zoomToLevel(state.getKind(), wrapper.getCenterPixel(), false, 0L, -1, null);
            LocationInfo loc = LocationController.getLastLocation();
            if (loc != null) {
                wrapper.moveGpsTo(loc.getLocation());
                if (wrapper.getPointViewVisibility() != 0) {
                    wrapper.refreshPointView(true);
                }
                if (!locationController.isNavigating()) {
                    wrapper.setCircleRadius(loc.getAccuracy());
                }
            }
            MapLocationManager.getInstance().startNavigation();
            // The skybox is refreshed only if layer 8 is visible after the saved mask is applied.
            if (wrapper.isLayerVisible(8)) {
                UiModeController.getInstance().refreshSkybox();
            }
        }
    }


}
