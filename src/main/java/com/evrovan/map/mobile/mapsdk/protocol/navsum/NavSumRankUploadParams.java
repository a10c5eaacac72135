package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * A navigation rank being uploaded with its data.
 */
public class NavSumRankUploadParams extends AbstractUserInfoQueryParams {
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
