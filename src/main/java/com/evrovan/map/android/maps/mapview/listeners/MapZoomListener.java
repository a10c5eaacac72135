package com.evrovan.map.android.maps.mapview.listeners;

import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.Camera;

/**
 * 地图缩放级别变化监听器：更新放大、缩小按钮的状态
 */
public class MapZoomListener extends Camera.CameraListener {

    private static MapZoomListener sInstance;

    public static MapZoomListener getInstance() {
        if (sInstance == null) {
            sInstance = new MapZoomListener();
        }
        return sInstance;
    }

    private MapZoomListener() {
    }

    private final Runnable updateZoomButtons = new Runnable() {
        @Override
        public void run() {
            MapControlBar ctrl = NavUiController.getInstance().getMapOperationController();
            if (ctrl != null) {
                ctrl.updateZoomButtons();
            }
        }
    };

    @Override
    public void onLocationZChanged(double levelZ) {
        UiThread2.runOnUiThread(updateZoomButtons);
    }
}
