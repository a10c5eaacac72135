/*
 * Keeps the map's zoom range, rotation and traffic-event display in step with layer visibility
 * changes reported by the map engine. A single lazily created instance handles each callback in
 * two parts. The traffic button and the current NavPage are refreshed through a runnable posted to
 * UiThread2. The map wrapper is adjusted directly on the calling thread. While layer 16 is visible
 * the map is turned north-up and zoom is held to 10..17; otherwise zoom may range over 0..18.
 */
package com.evrovan.map.android.maps.mapview.listener;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.LocationController.LocationStatus;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.nativeload.NativeLibLoader2;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class LayerVisibleListener extends MapView.MapViewListener {

    /**
     * Created on the first getInstance call and returned to every later caller.
     */
    private static LayerVisibleListener instance;
    /**
     * Captured once at construction; only its browse status is read, to decide whether to move the
     * view to navigation.
     */
    private LocationController locationController;

    public static LayerVisibleListener getInstance() {
        if (instance == null) {
            instance = new LayerVisibleListener();
        }
        return instance;
    }

    private LayerVisibleListener() {
        locationController = LocationController.getInstance();
    }

    /**
     * Starts at -1 and takes the layer code of each callback once the zoom range has been applied.
     */
    private int lastLayer = -1;

    @Override
    public void onLayerVisableStateChange(int layer) {
        Logger2.debug("test", "layer change:" + layer);
        MainActivity activity = MapUtils.getMainActivity();
        // With no activity the callback does nothing at all, not even the posted UI refresh.
        if (activity == null) return;
        MapWrapper mapWrapper = activity.getMapController();
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both the controller and its map operation controller are null-checked, so the
                // button refresh is skipped while either is missing.
                if (NavUiController.getInstance() != null && NavUiController.getInstance().getMapOperationController() != null) {
                    NavUiController.getInstance().getMapOperationController().updateTrafficButton();
                }
                Page page = MapUtils.getCurrentPage();
                // Only a NavPage is told about the change; other pages get nothing here.
                if (page != null && page instanceof NavPage) {
                    ((NavPage)page).onLayerVisibilityChanged();
                }
            }
        });

        // Native map calls can throw UnsatisfiedLinkError; the handler reloads the "map" library
        // and skips the remaining steps of this call.
        try {
            if (mapWrapper.isLayerVisible(16)) {
                mapWrapper.rotateZTo(0d, mapWrapper.getCenterPixel(), true, true, MapWrapper.animDuration);
                mapWrapper.setDirectionVisible(true);
                // Only FOLLOW status moves the view to navigation; browsing and other states keep
                // their position.
                if (LocationStatus.FOLLOW == locationController.getBrowseStatus()) {
                    MapLocationManager.getInstance().moveToNavigation();
                }
                // Sets the 10..17 range; the else branch restores 0..18 when layer 16 is hidden.
                mapWrapper.setZoomMax(17);
                mapWrapper.setZoomMin(10);
                activity.updateECityInfo();
            } else {
                mapWrapper.setZoomMax(18);
                mapWrapper.setZoomMin(0);
            }

            lastLayer = layer;
            // 不允许使用地图时隐藏交通事件
            if (mapWrapper.isTrafficEventVisible() && !NavUiController.getInstance().canUseMap()) {
                mapWrapper.setTrafficEventVisible(false);
            }
        } catch (java.lang.UnsatisfiedLinkError e) {
            NativeLibLoader2.loadLibrarySafely("map", 1000);
        }
    }
}
