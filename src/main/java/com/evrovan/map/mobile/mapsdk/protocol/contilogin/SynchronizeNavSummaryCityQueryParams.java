/*
 * Builds the request parameters for the navigation-summary city sync from the inherited user
 * fields. It requires deviceId and adds nothing of its own to the query text.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class SynchronizeNavSummaryCityQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;

	@Override
    protected boolean checkParamsValid() {
        // deviceId is a field inherited from AbstractUserInfoQueryParams.
        unNullCheck(deviceId, "deviceId");
        return true;
    }

    @Override
    public SynchronizeNavSummaryCityQueryParams clone() {
        return (SynchronizeNavSummaryCityQueryParams) super.clone();
    }

    @Override
    protected String getQueryParams() {
        // The StringBuffer only wraps the parent's user parameters, so the output equals
        // getQueryUserParams.
        return new StringBuffer().append(super.getQueryUserParams()).toString();
    }

}
