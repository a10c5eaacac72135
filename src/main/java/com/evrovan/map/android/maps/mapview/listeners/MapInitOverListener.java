/*
 * Reacts to the map engine finishing initialization. It marks the controller as inited, passes the
 * map size to the engine, and then posts a main-thread task that either restores the saved view or
 * falls back to a fixed default view. That task also places the GPS marker and refreshes the
 * traffic button. The single shared instance carries an abort flag that can cancel the posted
 * task. The activity's traffic-open flag is read from layer 8 on every call, even when the task is
 * aborted.
 */
package com.evrovan.map.android.maps.mapview.listeners;

import android.view.View;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.MapLeaveState;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;

/**
 * 地图初始化成功回调
 */

public class MapInitOverListener extends MapView.MapViewListener {

    private static MapInitOverListener sInstance;

    /**
     * When true, the post-init locating work is skipped. It is set through abort and read both
     * before posting and inside the posted task.
     */
    private boolean mAbort = false;

    private MapInitOverListener() {
    }

    public static MapInitOverListener getInstance() {
        if (sInstance == null) {
            sInstance = new MapInitOverListener();
        }
        return sInstance;
    }

    /**
     * 中断地图初始化成功监听器
     * 
     * @param abort
     */
    public void abort(boolean abort) {
        mAbort = abort;
    }
    
    /**
     * Captured when the singleton is built and used only to check whether navigation is running
     * before GPS accuracy is applied.
     */
    private LocationController mLocCtrl = LocationController.getInstance();

    @Override
    public void onMapInitOver() {
        
        // If either the activity or the controller is null, the method returns before the map is
        // marked inited and before the traffic flag is updated.
        MainActivity main = SysUtils.getMainActivity();
        if (main == null) {
            return;
        }

        MapWrapperController ctrl = SysUtils.getMapCtrl();
        if (ctrl == null) {
            return;
        }

        ctrl.setMapInited(true);

        ctrl.setEnginMapSize(ctrl.getMapW(), ctrl.getMapH());

        // Checked here and again inside the Runnable, so an abort set after posting but before the
        // task runs still cancels the work.
        if (!mAbort) {
            // 地图引擎初始化结束，检查当前状态是否要定位
            MainHandler.post2Main(new Runnable() {
                public void run() {
                    if (!mAbort) {
                        checkLocating();
                        SogouNavActivityStateProcessor.getInstance().getMapOperationController().updateTrafficBtn();
                    }
                }
            }, 0L);
        }
        // This line runs whatever mAbort holds, and it fetches the controller again through
        // SysUtils instead of reusing ctrl.
        main.isTrafficOpen = SysUtils.getMapCtrl().isLayerVisible(8);
    }

    private void checkLocating() {
        MapLeaveState state = MapLeaveState.instance();
        
        MainActivity main = SysUtils.getMainActivity();
        if (main == null) {
            return;
        }

        MapWrapperController ctrl = SysUtils.getMapCtrl();
        if (ctrl == null) {
            return;
        }
        
        //地图引擎初始化，如果没有状态记录，执行全国浏览状态。如果有状态，执行状态浏览
        if (state == null) {
            // Centers on a fixed coordinate and then zooms to level 4, passing the same flag, zero
            // duration and -1 argument that the restore branch uses.
            ctrl.moveTo(new Coordinate(1.1944E7f, 4.152E6f), ctrl.getCenterPix(), false, 0L, -1, null);
            ctrl.zoomTo(4, ctrl.getCenterPix(), false, 0L, -1, null);

            LocationInfo locInfo = LocationController.getCurrentLocationInfo();
            if (locInfo != null) {
                ctrl.moveGpsTo(locInfo.getLocation());
                // The marker is made visible only when it is not already VISIBLE, and accuracy is
                // applied only while not navigating.
                if (ctrl.getGpsVisibility() != View.VISIBLE) {
                    ctrl.setGpsVisibility(true);
                }
                if (!mLocCtrl.isNaving()) {
                    ctrl.setGpsAccuracy(locInfo.getAccuracy());
                }
            }
            LocBtnManager.getInstance().browsToNav();
        } else {
            // Layer visibility is restored first, then the saved center, then the saved level; the
            // GPS handling that follows matches the default branch.
            ctrl.setLayerVisibleState(state.getLayerState());
            ctrl.moveTo(state.getCenter(), ctrl.getCenterPix(), false, 0L, -1, null);
            ctrl.zoomTo(state.getLevel(), ctrl.getCenterPix(), false, 0L, -1, null);

            LocationInfo locInfo = LocationController.getCurrentLocationInfo();
            if (locInfo != null) {
                ctrl.moveGpsTo(locInfo.getLocation());
                if (ctrl.getGpsVisibility() != View.VISIBLE) {
                    ctrl.setGpsVisibility(true);
                }
                if (!mLocCtrl.isNaving()) {
                    ctrl.setGpsAccuracy(locInfo.getAccuracy());
                }
            }
            LocBtnManager.getInstance().browsToNav();
        }
    }
}
