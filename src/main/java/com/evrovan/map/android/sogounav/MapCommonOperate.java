/*
 * Switches the navigation map's display mode and keeps the map controller's layers and the
 * location button in step with it. It also cycles between the two fixed modes. Both entry points
 * return without effect if the map controller or the application is unavailable.
 */
package com.evrovan.map.android.sogounav;

import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mapview.MapWrapperController;

public class MapCommonOperate {

    public static void setNaviMapDisplay(int naviMapDisplayValue){
        setNaviMapDisplay(naviMapDisplayValue, false);
    }

    public static void setNaviMapDisplay(int naviMapDisplayValue, boolean showToast) {
        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if(mapCtrl == null || SysUtils.getApp() == null){
            return;
        }

        mapCtrl.setMapDisplayValue(naviMapDisplayValue);

        // Bits are tested in the order 1, 2, 4, so the lowest set bit wins: a value of 3 takes
        // this first branch.
        if ((naviMapDisplayValue & 1) == 1) { // 正北显示

            mapCtrl.setStreetMapEnable(false);
            mapCtrl.setBuildingVisible(false);

            LocBtnManager.getInstance().gotoNav();

            if (showToast) {
                SogouMapToast.makeText(R.string.sogounav_settings_navi_map_north, 0).show();
            }

        } else if ((naviMapDisplayValue & 2) == 2) { // 车头向上显示

            mapCtrl.setStreetMapEnable(true);
            mapCtrl.setBuildingVisible(true);

            LocBtnManager.getInstance().gotoFollow();

            if (showToast) {
                SogouMapToast.makeText(R.string.sogounav_ford_navi_view_3d, 0).show();
            }
        } else if ((naviMapDisplayValue & 4) == 4) { // 自定义

            // The custom branch hands the whole value to Settings. It sets no layers, location
            // button or toast here itself.
            Settings.getInstance(SysUtils.getApp().getApplicationContext()).gotoNaviMapCustomDisplay(SysUtils.getMapCtrl(), naviMapDisplayValue);

        }

    }

    public static void gotoNextNaviMapDisplay(){
        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if(mapCtrl == null || SysUtils.getApp() == null){
            return;
        }

        int naviMapDisplay = mapCtrl.getMapDisplayValue();

        // Mode 1 goes to 2, and any other value, custom ones included, goes to 1. Repeated calls
        // therefore alternate between the two fixed modes.
        switch (naviMapDisplay){
            case 1:
                naviMapDisplay = 2;
                break;
            default:
                naviMapDisplay = 1;
                break;

        }

        // showToast is always true here, so each switch is announced to the user.
        setNaviMapDisplay(naviMapDisplay, true);


    }


}
