package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * The user whose navigation grades are downloaded.
 */
public class NavSumGradeDownloadParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }
}
