package com.evrovan.map.mobile.geo;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's metrics as the given context sees them.
 */
public class DeviceInfo {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
