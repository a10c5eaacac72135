/*
 * Opens a tiny-URL request by passing its URL to the activity's browsTinyUrl; other parameter
 * types are ignored.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;

public class HandlerTinyUrl extends HandlerBase {

    public HandlerTinyUrl(MainActivity activity) {
        super(activity);
    }

    @Override
    public void handleParams(RequestParams params) {
        if (params != null && params instanceof RequestParamsTinyUrl) {
            handleTinyUrl((RequestParamsTinyUrl) params);
        }
    }

    private void handleTinyUrl(RequestParamsTinyUrl params) {
        mActivity.browsTinyUrl(params.getTinyUrl());
    }
}
