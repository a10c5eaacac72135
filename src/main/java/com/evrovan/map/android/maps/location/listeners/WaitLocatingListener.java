/*
 * Waits for the first location result after a mode was requested, then removes itself from
 * LocationController. A fix posts a switch of the location button to the mode set through
 * getInstance(status), unless navigation is running; an invalid result hides the GPS marker as
 * needed, shows a no-network toast and returns to browse mode. One instance is created eagerly and
 * shared, so the latest getInstance(status) call decides the mode for any pending result.
 */
package com.evrovan.map.android.maps.location.listeners;

import android.widget.Toast;

import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.LocationController.LocationStatus;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;

public class WaitLocatingListener extends SgLocationListener.AbsLocationListener {

    private static WaitLocatingListener sInstance = new WaitLocatingListener();
    private LocationController mLocCtrl = LocationController.getInstance();
    /**
     * Mode applied when a fix arrives; set only by getInstance(status).
     */
    private LocationController.LocationStatus mStatus;

    private WaitLocatingListener(){

    }

    public static WaitLocatingListener getInstance() {
        return sInstance;
    }

    public static WaitLocatingListener getInstance(LocationStatus status){
        sInstance.mStatus = status;
        return sInstance;
    }

    @Override
    public void onLocationChanged(LocationInfo l) {
        MainHandler.post2Main(new Runnable(){

            @Override
            public void run() {
                if(SysUtils.getMainActivity() == null){
                    return;
                }
                // 对于导航，处理由按钮处理了
                mLocCtrl = LocationController.getInstance();
                if (mLocCtrl == null || mLocCtrl.isNaving()) {
                    return;
                }
                switch (mStatus) {
                    case BROWS:
                        LocBtnManager.getInstance().gotoBrows();
                        break;
                    case NAV:
                        LocBtnManager.getInstance().gotoNav();
                        break;
                    case FOLLOW:
                        LocBtnManager.getInstance().gotoFollow();
                        break;
                    case FOLLOW2D:
                        LocBtnManager.getInstance().gotoFollow2D();
                        break;
                    default:
                        break;
                }
            }});

        // Removed right after posting, so only the first fix triggers a switch; the posted
        // runnable still runs afterwards.
        mLocCtrl.removeListener(this);

        return;
    }

    @Override
    public void onLocationInvalid() {

        final MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if (mapCtrl == null) {
            return;
        }
        // The marker stays visible when a current location is known, but the direction arrow is
        // always hidden.
        if (LocationController.getCurrentLocationInfo() == null) {
            mapCtrl.setGpsVisibility(false);
        }
        mapCtrl.setGpsDirectionVisibility(false);
        mLocCtrl.removeListener(this);
        MainHandler.post2Main(new Runnable(){

            @Override
            public void run() {
                SogouMapToast.makeText(SysUtils.getApp(),
                        R.string.sogounav_location_error_no_net,
                        Toast.LENGTH_SHORT).show();
                LocBtnManager.getInstance().gotoBrows();
            }});
    }

}
