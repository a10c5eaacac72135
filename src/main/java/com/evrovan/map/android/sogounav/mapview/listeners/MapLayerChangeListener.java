/*
 * Singleton listener that reacts to map layer visibility changes by refreshing the traffic button
 * and then setting zoom limits based on whether layer 16 is visible. With layer 16 on, it rotates
 * the map to north, shows the GPS direction, switches a FOLLOW location state to nav mode, clamps
 * zoom to 10 through 17 and updates city info. Otherwise zoom spans 0 through 18. The last
 * reported state is kept in latestLayerState.
 */
package com.evrovan.map.android.sogounav.mapview.listeners;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class MapLayerChangeListener extends MapView.MapViewListener {
    
    private static MapLayerChangeListener sInstance;
    
    public static MapLayerChangeListener getInstance() {
        if (sInstance == null) {
            sInstance = new MapLayerChangeListener();
        }
        return sInstance;
    }
    
    private MapLayerChangeListener() {
    }
    
    /**
     * Stays -1 until the first layer change arrives.
     */
    private int latestLayerState = -1;
    
    private LocationController mLocCtrl = LocationController.getInstance();
    
    @Override
    public void onLayerVisableStateChange(int layerVisable) {
    	SogouMapLog.d("test", "layer change");
        MainActivity mMainActivity = SysUtils.getMainActivity();
        if (mMainActivity == null) {
            return;
        }
        
        MapWrapperController mMapCtrl = mMainActivity.getMapController();
        SogouNavActivityStateProcessor.getInstance().getMapOperationController().updateTrafficBtn();
        if (mMapCtrl.isLayerVisible(16)) {
            //地图转向正北
            mMapCtrl.rotateMap(0, true, true, MapWrapperController.ANIM_TIME);
            mMapCtrl.setGpsDirectionVisibility(true);
            // Only a FOLLOW location status triggers gotoNav; other statuses leave the location
            // button unchanged.
            if (LocationController.LocationStatus.FOLLOW == mLocCtrl.getLocationStatus()) {
                LocBtnManager.getInstance().gotoNav();
            }
            
            mMapCtrl.setZoomMax(17);
            mMapCtrl.setZoomMin(10);
            mMainActivity.updateECityInfo();
        } else {
            mMapCtrl.setZoomMax(18);
            mMapCtrl.setZoomMin(0);
        }
        latestLayerState = layerVisable;
    }
}
