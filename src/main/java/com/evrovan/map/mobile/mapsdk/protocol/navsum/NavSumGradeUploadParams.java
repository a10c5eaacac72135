package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * A navigation grade being uploaded: the navigation and its grade data.
 */
public class NavSumGradeUploadParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    private String ucNavigateId;
    private String datas;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }

    public String getUcNavigateId() {
        return ucNavigateId;
    }

    public String getDatas() {
        return datas;
    }
}
