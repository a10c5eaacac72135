/*
 * Returns the map to browse mode when the location source reports an invalid fix, and hides the
 * position marker if it is visible and no earlier fix is known. The singleton is created lazily,
 * and resetInstance drops it so the next getInstance call builds a new one.
 */
package com.evrovan.map.android.maps.location.listeners;

import android.view.View;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.location.SgLocationListener;

/**
 * 定位出错时刷新回到浏览状态
 */
public class LocationResetListener extends SgLocationListener.SgLocationListenerAdapter{

    private static LocationResetListener instance = null;

    public static LocationResetListener getInstance() {
        if (instance == null) {
            instance = new LocationResetListener();
        }
        return instance;
    }
    
    @Override
    public void onLocationInvalid() {
        // The map changes are posted to the UI thread, and nothing happens when there is no main
        // activity.
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(MapUtils.getMainActivity() == null)return;
                MapLocationManager.getInstance().browse();
                MapWrapper mw = MapUtils.getMapController2();
                if (mw == null) return;
                // The marker is hidden only when it is visible and no last location exists, so a
                // marker for an earlier fix stays on screen.
                if (mw.getPointViewVisibility() == View.VISIBLE && LocationController.getLastLocation() == null) {
                    mw.refreshPointView(false);
                }
            }
        });
    }
    
    public static void resetInstance() {
        instance=null;
    }

}
