package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * Adding navigation score to a user, with where the score comes from.
 */
public class NavSumAddScoreParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    private int source;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }

    public int getSource() {
        return source;
    }
}
