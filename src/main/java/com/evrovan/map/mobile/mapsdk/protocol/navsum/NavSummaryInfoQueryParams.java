package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * A navigation summary being sent with its data.
 */
public class NavSummaryInfoQueryParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    private String datas;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }

    public String getDatas() {
        return datas;
    }
}
