/*
 * Applies a map display mode given as bit flags. The flags always go to the map wrapper first,
 * then the lowest set bit among 1, 2 and 4 picks one follow-up. Bit 1 moves location to
 * navigation, bit 2 to following, and bit 4 hands the mode to SettingsStore; for example, mode 3
 * takes only the bit-1 branch. Nothing happens when the map wrapper or the application is missing.
 */
package com.evrovan.map.android.sogounav;

import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager.CustomToast;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapWrapper;

public class MapDisplaySettings {

    public static void applyMapMode(int mode) {
        // This entry point never shows a toast.
        applyMapModeWithToast(mode, false);
    }

    public static void applyMapModeWithToast(int mode, boolean toastEnable) {
        MapWrapper mapWrapper = MapUtils.getMapController2();
        if (mapWrapper == null) {
            return;
        }

        if (MapUtils.getApplication() == null) {
            return;
        }

        mapWrapper.setLayerFlags(mode);
        if ((mode & 1) == 1) {
            MapLocationManager.getInstance().moveToNavigation();

            if (toastEnable) {
                CustomToast.showResText(R.string.sogounav_settings_navi_map_north, 0).show();

            }
        } else if ((mode & 2) == 2) {
            MapLocationManager.getInstance().moveToFollowing();

            if (toastEnable) {
                CustomToast.showResText(R.string.sogounav_ford_navi_view_3d, 0).show();
            }
        } else if ((mode & 4) == 4) {
            // The bit-4 branch shows no toast, even when toastEnable is true.
            SettingsStore.getInstance(MapUtils.getApplication().getApplicationContext()).applyMapDisplayMode(
                    MapUtils.getMapController2(), mode);
        }
    }
}
