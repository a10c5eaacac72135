/*
 * Singleton map listener that reacts when the map engine reports that initialization is finished.
 * It marks the controller as inited and syncs its size, then restores the camera and GPS marker on
 * the main thread. Without a saved leave state, the camera goes to a fixed default center at zoom
 * 4; otherwise it reapplies the saved layers, center and level. abort(true) suppresses the
 * restore, and the flag is checked both before posting and again when the posted task runs. It
 * also copies layer 8's visibility into the activity's isTrafficOpen and posts
 * UiModeCtrl.setMap(null).
 */
package com.evrovan.map.android.sogounav.mapview.listeners;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.MapLeaveState;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.UiModeCtrl;
import com.evrovan.map.android.sogounav.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;

public class MapInitOverListener extends MapView.MapViewListener {
    
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MapInitOverListener sInstance;
    
    public static MapInitOverListener getInstance() {
        if (sInstance == null) {
            sInstance = new MapInitOverListener();
        }
        return sInstance;
    }
    
    /**
     * Set by abort and read both in onMapInitOver and inside the task it posts.
     */
    private boolean mAbort = false;
    
    private LocationController mLocCtrl = LocationController.getInstance();
    
    /**
     * Both branches end the same way: move the GPS marker to the current fix, if there is one,
     * then call browsToNav on the location button manager. They differ only in how the camera is
     * placed.
     */
    private void checkLocating() {
        MapLeaveState state = MapLeaveState.instance();
        MainActivity mMainActivity = SysUtils.getMainActivity();
        // With no activity or controller there is nothing to restore, so it returns without
        // effect.
        if (mMainActivity == null) {
            return;
        }
        
        MapWrapperController mMapCtrl = SysUtils.getMapCtrl();
        if (mMapCtrl == null) {
            return;
        }
        if (state == null) {
            //设置默认中心位置
            mMapCtrl.moveTo(new Coordinate(11944000f, 4152000f), mMapCtrl.getCenterPix(), false, 0, -1, null);
            mMapCtrl.zoomTo(4, false, 0, -1, null);
            
            LocationInfo loc = LocationController.getCurrentLocationInfo();
            if(loc != null) {
                mMapCtrl.moveGpsTo(loc.getLocation());
                // Visibility is turned on only when the reported value is non-zero.
                if(mMapCtrl.getGpsVisibility() != 0) {
                    mMapCtrl.setGpsVisibility(true);
                }
                // The accuracy circle is updated only while not navigating.
                if (!mLocCtrl.isNaving()) {
                    mMapCtrl.setGpsAccuracy(loc.getAccuracy());
                }
            }
            LocBtnManager.getInstance().browsToNav();
        } else {
            mMapCtrl.setLayerVisibleState(state.getLayerState());
            mMapCtrl.moveTo(state.getCenter(), mMapCtrl.getCenterPix(), false, 0, -1, null);
            mMapCtrl.zoomTo(state.getLevel(), false, 0, -1, null);
            
            LocationInfo loc = LocationController.getCurrentLocationInfo();
            if(loc != null) {
                mMapCtrl.moveGpsTo(loc.getLocation());
                if(mMapCtrl.getGpsVisibility() != 0) {
                    mMapCtrl.setGpsVisibility(true);
                }
                if (!mLocCtrl.isNaving()) {
                    mMapCtrl.setGpsAccuracy(loc.getAccuracy());
                }
            }
            LocBtnManager.getInstance().browsToNav();
        }
    }
    
    private MapInitOverListener() {
    }
    
    public void abort(boolean abort) {
        mAbort = abort;
    }

    @Override
    public void onMapInitOver() {

        MainActivity mMainActivity = SysUtils.getMainActivity();
        if (mMainActivity == null) {
            return;
        }
        
        MapWrapperController mMapCtrl = SysUtils.getMapCtrl();
        if (mMapCtrl == null) {
            return;
        }
        // The controller is marked inited and sized before the restore is posted, so the posted
        // checkLocating runs against an inited map whose engine size is already set.
        mMapCtrl.setMapInited(true);
        mMapCtrl.setEnginMapSize(mMapCtrl.getMapW(), mMapCtrl.getMapH());
        if (!mAbort) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    // Checked again because abort may be called between posting and running.
                    if (!mAbort) {
                        checkLocating();
                        SogouNavActivityStateProcessor.getInstance().getMapOperationController().updateTrafficBtn();
                    }
                }
            }, 0);
        }
        // Re-fetches the controller through SysUtils and stores layer 8's visibility in the
        // activity's isTrafficOpen.
        mMainActivity.isTrafficOpen = SysUtils.getMapCtrl().isLayerVisible(8);
        
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                UiModeCtrl.getInstance().setMap(null);
            }
        });
    }
}
