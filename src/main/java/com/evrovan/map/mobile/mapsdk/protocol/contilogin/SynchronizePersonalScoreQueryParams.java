/*
 * Builds the parameters for a personal-score sync: the inherited user parameters followed by a
 * "type" pair. checkParamsValid requires both deviceId and type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class SynchronizePersonalScoreQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	private static final String S_KEY_TYPE = "type";

    @Override
    protected boolean checkParamsValid() {
        unNullCheck(deviceId, "deviceId");
        unNullCheck(type, "type");
        return true;
    }

    @Override
    protected String getQueryParams() {
        // The type pair is appended on every call, even when type is still its default "". For
        // example, type "3" adds "&type=3" after the user parameters.
        return new StringBuffer().append(super.getQueryUserParams()).append("&" + S_KEY_TYPE + "=" + type).toString();
    }

    @Override
    public SynchronizePersonalScoreQueryParams clone() {
        return (SynchronizePersonalScoreQueryParams) super.clone();
    }

    public SynchronizePersonalScoreQueryParams() {
        super();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Defaults to an empty string rather than null.
     */
    private String type = "";

}
