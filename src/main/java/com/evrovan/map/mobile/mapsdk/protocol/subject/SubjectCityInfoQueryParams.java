package com.evrovan.map.mobile.mapsdk.protocol.subject;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * The user asking for the cities of the special topics.
 */
public class SubjectCityInfoQueryParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }
}
