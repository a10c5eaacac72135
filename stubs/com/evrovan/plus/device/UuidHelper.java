// Stand-in for the usage-statistics SDK's device-id helper (not served by any registry).
package com.evrovan.plus.device;

import android.content.Context;

public class UuidHelper {
    private static final UuidHelper INSTANCE = new UuidHelper();
    private Context context;

    public static UuidHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
