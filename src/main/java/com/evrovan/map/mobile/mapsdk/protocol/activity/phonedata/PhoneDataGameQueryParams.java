package com.evrovan.map.mobile.mapsdk.protocol.activity.phonedata;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * The user taking part in the phone-data game.
 */
public class PhoneDataGameQueryParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }
}
