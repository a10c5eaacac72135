package com.evrovan.map.mobile.mapsdk.protocol.resetpw;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * The user asking for the phone number bound to the account.
 */
public class PhoneUpdateQueryParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }

    @Override
    public PhoneUpdateQueryParams clone() {
        return (PhoneUpdateQueryParams) super.clone();
    }
}
