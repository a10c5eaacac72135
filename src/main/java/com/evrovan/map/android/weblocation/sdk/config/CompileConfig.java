package com.evrovan.map.android.weblocation.sdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The build settings of the SDK, read from the app that hosts it.
 */
public class CompileConfig {

    /** Global.DEBUG follows whether the host app is a debuggable build. */
    public static void init(Context context) {
        Global.DEBUG = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
