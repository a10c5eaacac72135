/*
 * Builds the query for the rescue car lookup from the base class's user parameters alone, leaving
 * URL building to the base class.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class RescueCarInfoQueryParams extends AbstractUserInfoQueryParams {

    @Override
    protected String getQueryParams() {
        StringBuffer buf= new StringBuffer();
        buf.append(super.getQueryUserParams());
        return buf.toString();
    }

    @Override
    protected String makeUrl(String baseUrl) {
        return super.makeUrl(baseUrl);
    }
}
