package com.evrovan.map.android.maps.util;

import android.os.Bundle;

import com.evrovan.map.mobile.app.Page;

/**
 * SysUtils, with page starting, under the name some callers use.
 */
public class AppUtils extends SysUtils {

    public static void startPage(Class<? extends Page> pageClass, Bundle args) {
        MapUtils.openPage(pageClass, args);
    }
}
