/*
 * Opens the map selection page in editor mode so the user can set the home or work place. A single
 * shared instance is created lazily through a holder class. The favorite-item overload turns its
 * place type into a home/work flag, and the two-argument overload adds a null POI title. The
 * three-argument overload builds the bundle, title, name and log type, then calls
 * MapSelectPage.start.
 */
package com.evrovan.map.android.sogounav.main;

import android.os.Bundle;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;

public class FavorMyPlaceTools {

    /**
     * The nested holder is initialized only on the first getInstance call, and JVM class
     * initialization ensures the instance is created once.
     */
    private static class ToolsHolder {
        static FavorMyPlaceTools instance = new FavorMyPlaceTools();
    }

    public static FavorMyPlaceTools getInstance() {
        return ToolsHolder.instance;
    }

    public void startMapSelectPage(FavorSyncMyPlaceInfo item, MapSelectPage.Callback callback) {
        String type = item.getMyPlaceType();
        // Only MY_HOME and MY_WORK start a page; any other type returns without doing anything.
        if (type.equals("MY_HOME")) {
            startMapSelectPage(true, callback);
        } else if (type.equals("MY_WORK")) {
            startMapSelectPage(false, callback);
        }
    }

    public void startMapSelectPage(boolean isHome, MapSelectPage.Callback callback) {
        startMapSelectPage(isHome, null, callback);
    }

    public void startMapSelectPage(boolean isHome, String poiTitle, MapSelectPage.Callback callback) {
        Bundle args = new Bundle();
        String type = isHome ? "MY_HOME" : "MY_WORK";
        args.putString("extra.data", type);

        MapSelectPage.MODE mode = MapSelectPage.MODE.EDITOR;
        MapSelectPage.LOG_TYPE startType = null;

        String editTitle = null;
        String editName = null;

        // type is always one of the two values here, so one branch always runs. For example,
        // isHome false gives MY_WORK, the edit title formatted with the company string, and log
        // type FROM_SETTING_WORK.
        if (type.equals("MY_HOME")) {
            editTitle = SysUtils.getString(R.string.sogounav_map_select_page_setting_edit,
                    SysUtils.getString(R.string.sogounav_map_select_page_setting_home));
            editName = SysUtils.getString(R.string.sogounav_map_select_page_setting_home);
            startType = MapSelectPage.LOG_TYPE.FROM_SETTING_HOME;
        } else if (type.equals("MY_WORK")) {
            editTitle = SysUtils.getString(R.string.sogounav_map_select_page_setting_edit,
                    SysUtils.getString(R.string.sogounav_map_select_page_setting_company));
            editName = SysUtils.getString(R.string.sogounav_map_select_page_setting_company);
            startType = MapSelectPage.LOG_TYPE.FROM_SETTING_WORK;
        }

        MapSelectPage.start(mode, null,
                poiTitle, editTitle, editName, args, callback, startType);
    }
}
