/*
 * Opens a tiny URL from an external request by passing it to `MainActivity`. Other parameter types
 * are ignored.
 */
package com.evrovan.map.android.maps.external;

import com.evrovan.map.android.maps.MainActivity;

public class TinyUrlRequestHandler extends ExternalRequestHandler {
    public TinyUrlRequestHandler(MainActivity ctx) {
        super(ctx);
    }

    public void handle(final RequestParams params) {
        if ((params != null) && (params instanceof RequestParamsTinyUrl)) {
            openTinyUrl((RequestParamsTinyUrl) params);
        }
    }

    /**
     * This is the only handler that does not stop location tracking before acting.
     */
    private void openTinyUrl(RequestParamsTinyUrl p) {
        mainActivity.browsTinyUrl(p.getTinyUrl());
    }
}
