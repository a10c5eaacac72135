package com.evrovan.map.mobile.mapsdk.protocol.wallet;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * The wallet query: the user asking.
 */
public class WalletQueryParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }
}
