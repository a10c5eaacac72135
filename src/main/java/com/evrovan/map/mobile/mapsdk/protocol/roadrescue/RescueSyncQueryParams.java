/*
 * Builds a sync query that adds no parameters of its own, returning an empty string and leaving
 * URL building to the base class.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class RescueSyncQueryParams extends AbstractUserInfoQueryParams{

    @Override
    protected String makeUrl(String baseUrl) {
        return super.makeUrl(baseUrl);
    }

    @Override
    protected String getQueryParams() {
        return "";
    }
}
