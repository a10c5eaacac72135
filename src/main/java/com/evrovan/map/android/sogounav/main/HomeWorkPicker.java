/*
 * Opens the map selection page in editor mode to set either the home or the work address. show and
 * showWithCoordinate both end in a single call to MapSelectPage.start. That call gets a bundle
 * naming the entry being edited and an optional start coordinate, plus a title, address tip and
 * log type chosen from the home flag. The callback receives the outcome from that page.
 */
package com.evrovan.map.android.sogounav.main;

import android.os.Bundle;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.mobile.geometry.Coordinate;

public class HomeWorkPicker {

    /**
     * The holder class puts off creating the single instance until getInstance first touches it,
     * relying on JVM class initialization.
     */
    private static class HomeWorkPickerHolder {
        static HomeWorkPicker INSTANCE = new HomeWorkPicker();
    }

    public static HomeWorkPicker getInstance() {
        return HomeWorkPickerHolder.INSTANCE;
    }

    public void show(boolean home, MapSelectPage.Callback callback) {
        showWithCoordinate(home, null, null, callback);
    }

    public void showWithCoordinate(boolean home, String address, Coordinate c, MapSelectPage.Callback callback) {
        Bundle bundle = new Bundle();
        // The stored name always matches one of the two branches below, so title, tip and log type
        // are always assigned. For example, home=true gives MY_HOME with FROM_SETTING_HOME, and
        // false gives MY_WORK with FROM_SETTING_WORK.
        String storeName = home ? "MY_HOME" : "MY_WORK";
        bundle.putString("extra.data", storeName);
        if (c != null) {
            bundle.putSerializable("extra.coordinate", c);
        }

        MapSelectPage.MODE mode = MapSelectPage.MODE.EDITOR;
        String addressTip = null;
        String title = null;
        MapSelectPage.LOG_TYPE logType = null;
        if (storeName.equals("MY_HOME")) {
            title = MapUtils.getFormattedString(R.string.sogounav_map_select_page_setting_edit,
                    MapUtils.getStringById(R.string.sogounav_map_select_page_setting_home));
            addressTip = MapUtils.getStringById(R.string.sogounav_map_select_page_setting_home);
            logType = MapSelectPage.LOG_TYPE.FROM_SETTING_HOME;
        } else if (storeName.equals("MY_WORK")) {
            title = MapUtils.getFormattedString(R.string.sogounav_map_select_page_setting_edit,
                    MapUtils.getStringById(R.string.sogounav_map_select_page_setting_company));
            addressTip = MapUtils.getStringById(R.string.sogounav_map_select_page_setting_company);
            logType = MapSelectPage.LOG_TYPE.FROM_SETTING_WORK;
        }
        MapSelectPage.start(mode, null, address, title, addressTip, bundle, callback, logType);

    }
}
