/*
 * Forwards a drive-scheme request to `ExternalNavigator` after stopping location tracking. Unlike
 * the other handlers, it accepts any `RequestParams` without a type check.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;

public class GenericRequestHandler extends ExternalRequestHandler {
    public GenericRequestHandler(final MainActivity ctx) {
        super(ctx);
    }

    public void handle(RequestParams params) {
        // 先停止定位
        stopLocating();

        ExternalNavigator.getInstance().handleDriveScheme(mainActivity, params);
    }
}
