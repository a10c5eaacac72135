/*
 * Parameters for fetching the detail of one feedback entry, identified by fbid and a numeric type.
 * The query fragment includes the device and user ids when they are set and always includes type
 * and fbid; validation checks deviceId and fbid.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class FeedBackDetailParams extends AbstractUserInfoQueryParams {

    public static final String S_KEY_FBID = "fbid";
    public static final String S_KEY_TYPE = "type";
    private static final long serialVersionUID = 1L;
    private String mFbid;
    private int mType;

    @Override
	protected String getQueryParams() {
	
        StringBuffer stringBuffer = new StringBuffer();
        if (deviceId != null) { stringBuffer.append("&deviceId=" + deviceId); }
        if (userId != null) { stringBuffer.append("&userId=" + userId); }
        // type and fbid are appended even when unset: type as 0, and a null fbid as the text
        // 'null' through string concatenation.
        stringBuffer.append("&type=" + mType);
        stringBuffer.append("&fbid=" + mFbid);
        return stringBuffer.toString();
	}

	@Override
	public AbstractQueryParams clone() {
		return (FeedBackDetailParams) super.clone();
	}
	
	@Override
    protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		// fbid is checked in addition to the inherited deviceId; type is not checked.
		unNullCheck(mFbid, "fbid");
        return true;
    }

	
	public void setFbid(String value) {
        this.mFbid = value;
    }

    public String getFbid() {
        return mFbid;
    }

	public int getType() {
        return mType;
    }

    
    public void setType(int value) {
        this.mType = value;
    }
    
}
