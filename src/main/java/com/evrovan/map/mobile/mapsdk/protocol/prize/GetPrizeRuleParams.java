package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

/**
 * The prize rule asked for, and the phone number asking.
 */
public class GetPrizeRuleParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;

    private String rule;
    private String phoneNumber;

    @Override
    protected String getQueryParams() {
        return getQueryUserParams();
    }

    public String getRule() {
        return rule;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
