package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.sogounav.BuildConfig;
import com.evrovan.map.mapview.MapWrapper;

/**
 * SysUtils, with the application, the map and the SDL switch under the names some callers use.
 */
public class SystemUtil2 extends SysUtils {

    public static SogouMapApplication getApplication() {
        return MapUtils.getApplication();
    }

    public static MapWrapper getMapWrapper() {
        return MapUtils.getMapController2();
    }

    /** Whether this build works with Ford SYNC (SDL). */
    public static boolean isSdlSupported() {
        return BuildConfig.ENABLE_FORD_NAV;
    }
}
