package com.evrovan.map.android.weblocation.sdk.utils;

import android.content.Context;

import com.evrovan.map.android.weblocation.sdk.LocationServer;

public class SysUtils {

    /** The context that the location server was started with. */
    public static Context getContext() {
        return LocationServer.getApplicationContext();
    }
}
