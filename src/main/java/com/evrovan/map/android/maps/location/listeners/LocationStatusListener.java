/*
 * Registered before a fix arrives, this listener switches the map into the mode chosen beforehand
 * with withStatus once the next fix comes in, then removes itself from the location controller. If
 * the fix is invalid instead, it hides the direction arrow (and the position marker when there is
 * no earlier fix), removes itself, shows a no-network toast and falls back to browse mode. One
 * eagerly created instance is shared, so status holds whatever withStatus set last.
 */
package com.evrovan.map.android.maps.location.listeners;

import android.widget.Toast;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.org.chromium.ui.R;

/**
 * 定位成功后按指定状态切换地图模式
 */
public class LocationStatusListener extends SgLocationListener.SgLocationListenerAdapter{

    private static LocationStatusListener instance = new LocationStatusListener();
    private LocationController locationController;
    private LocationController.LocationStatus status;
    private LocationStatusListener (){
        locationController = LocationController.getInstance();
    }
    public static LocationStatusListener getInstance() {
        return instance;
    }

    /**
     * Sets the mode on the shared instance and returns it, so a caller can set the mode and
     * register the listener in one expression. A later call overwrites the mode for any fix still
     * pending.
     */
    public static LocationStatusListener withStatus(LocationController.LocationStatus status) {
        LocationStatusListener.getInstance().status=status;
        return instance;
    }
    @Override
    public void onLocationChanged(final LocationInfo locationInfo) {
        
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(MapUtils.getMainActivity() == null)return;
                // Re-reads the controller on the UI thread and skips the mode change while
                // navigation is running.
                locationController = LocationController.getInstance();
                if(locationController == null || locationController.isNavigating())return;
                    switch (status) {
                    case BROWS:
                        MapLocationManager.getInstance().browse();
                        break;
                    case NAV:
                        MapLocationManager.getInstance().moveToNavigation();
                        break;
                    case FOLLOW:
                        MapLocationManager.getInstance().moveToFollowing();
                        break;
                    case FOLLOW2D:
                        MapLocationManager.getInstance().moveToFollowing2D();
                        break;
                    default:
                        break;
                    }
            }
        });
        // Removal runs on the calling thread right after posting, so it can happen before the
        // posted mode switch has run.
        locationController.removeLocationListenerAt(this);
    }

    @Override
    public void onLocationInvalid() {
        // Marker and arrow updates run on the calling thread, while the toast and the browse
        // switch are posted to the UI thread. When no map wrapper exists, the method returns
        // before removing the listener.
        MapWrapper mw = MapUtils.getMapController2();
        if (mw == null) return;
        if (LocationController.getLastLocation() == null) {
            mw.refreshPointView(false);
        }
        mw.setDirectionVisible(false);
        locationController.removeLocationListenerAt(this);
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(), R.string.sogounav_location_error_no_net,
                        Toast.LENGTH_SHORT).show();
                MapLocationManager.getInstance().browse();
            }
        });
    }
  
}
