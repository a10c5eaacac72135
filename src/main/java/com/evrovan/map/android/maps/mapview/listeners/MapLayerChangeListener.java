/*
 * Handles map layer visibility changes. It posts a main-thread refresh of the traffic buttons,
 * then sets the rotation, GPS direction and zoom bounds depending on whether layer 16 is visible.
 * With layer 16 on, the map rotates to 0, the GPS direction shows, follow mode switches the
 * location button to nav, zoom is limited to 10–17 and city info is updated. Otherwise the zoom
 * range returns to 0–18. Finally, visible traffic events are hidden when the state processor says
 * they should not show.
 */
package com.evrovan.map.android.maps.mapview.listeners;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

/**
 * 图层切换监听器
 * 
 */
public class MapLayerChangeListener extends MapView.MapViewListener {

    private static MapLayerChangeListener sInstance;

    /**
     * Holds the operators value of the most recent change; it is -1 until the first change
     * arrives.
     */
    private int latestLayerState = -1;

    public static MapLayerChangeListener getInstance() {
        if (sInstance == null) {
            sInstance = new MapLayerChangeListener();
        }
        return sInstance;
    }

    private MapLayerChangeListener() {
    }

    /**
     * Fetched once at construction and used only to test for FOLLOW status.
     */
    private LocationController mLocCtrl = LocationController.getInstance();

    @Override
    public void onLayerVisableStateChange(int operators) {
        SogouMapLog.d("test", "layer change");
        MainActivity main = SysUtils.getMainActivity();
        if (main == null) {
            return;
        }

        final MapWrapperController ctrl = main.getMapController();

        MainHandler.post2Main(new Runnable() {

            @Override
            public void run() {
                // The operation controller is refreshed only when both the processor and its
                // controller are non-null, and the page refresh applies only when the current page
                // is a NavPage.
                if( SogouNavActivityStateProcessor.getInstance() != null 
                        && SogouNavActivityStateProcessor.getInstance().getMapOperationController() != null){
                    SogouNavActivityStateProcessor.getInstance().getMapOperationController().updateTrafficBtn();
                }
                Page mPage = SysUtils.getCurrentPage();
                if( mPage != null && mPage instanceof NavPage) {
                    ((NavPage)mPage).updateTrafficButton();
                }
            }

        });

        // Layer 16 narrows zooming to levels 10 through 17; turning it off restores the full 0
        // through 18 range.
        if (ctrl.isLayerVisible(16)) {
            ctrl.rotateMap(0, ctrl.getCenterPix(), true, true, MapWrapperController.ANIM_TIME);
            ctrl.setGpsDirectionVisibility(true);
            if (LocationController.LocationStatus.FOLLOW == mLocCtrl.getLocationStatus()) {
                LocBtnManager.getInstance().gotoNav();
            }
            ctrl.setZoomMax(17);
            ctrl.setZoomMin(10);
            main.updateECityInfo();
        } else {
            ctrl.setZoomMax(18);
            ctrl.setZoomMin(0);
        }
        latestLayerState = operators;
        // This step can only turn traffic events off, never on: they are hidden only if they are
        // currently visible and the processor reports they should not be shown.
        if (ctrl.isTrafficEventVisible()) {
            if (!SogouNavActivityStateProcessor.getInstance().isShouldShowTrafficEventLayer()) {
                ctrl.setTrafficEventVisible(false);
            }
        }
    }
}
