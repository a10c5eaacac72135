// Stand-in for the usage-statistics SDK (not served by any registry): it keeps the settings it is
// given and reports nothing.
package com.evrovan.plus;

import android.app.Activity;
import android.content.Context;

public class SogouPlus {
    private static Configs configs;

    public static void init(Context context, Configs configs) {
        SogouPlus.configs = configs;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
