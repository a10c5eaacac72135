/*
 * Stops auto-move and opens the drive route detail page for whatever parameters arrive, without
 * checking their type.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;

public class HandlerTraffic extends HandlerBase {

    public HandlerTraffic(MainActivity activity) {
        super(activity);
    }

    @Override
    public void handleParams(RequestParams search) {
        stopAutoMove();
        ExternalHelper.getInstace().startRouteDriveDetailPage(mActivity, search);
    }

}
