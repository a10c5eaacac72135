/*
 * Singleton entry point. init starts binding through the service manager and then stores the
 * context; a null context throws before the field is set.
 */
package com.evrovan.car.sdk;

import android.content.Context;

public class SdkInitializer {

    private Context context = null;

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appKey) {
        SdkServiceManager.INSTANCE.init(context);
        this.context = context;
    }
}
