/*
 * Request parameters for asking the server whether new feedback or report replies exist. The query
 * fragment carries the inherited device and user ids plus an optional newversion value, and
 * validation looks only at deviceId; FeedBackCheckNewQuery attaches a clone of these params to its
 * result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class FeedBackCheckNewParams extends AbstractUserInfoQueryParams {

    public static final String S_KEY_NEWVERSION = "newversion";
    private static final long serialVersionUID = 1L;
    private String mNewversion;

    /**
     * Builds the '&key=value' fragment and leaves out each null field, so with only deviceId set
     * to d the output is '&deviceId=d'. Values are concatenated as they are, without any escaping.
     */
    @Override
	protected String getQueryParams() {
        StringBuffer stringBuffer = new StringBuffer();
        if (deviceId != null) { stringBuffer.append("&deviceId=" + deviceId); }
        if (userId != null) { stringBuffer.append("&userId=" + userId); }
        if (mNewversion != null) { stringBuffer.append("&newversion=" + mNewversion); }
        
        return stringBuffer.toString();
	}

	@Override
	public AbstractQueryParams clone() {
		return (FeedBackCheckNewParams) super.clone();
	}
	
	@Override
    protected boolean checkParamsValid() {
		// deviceId is the only field passed to unNullCheck; userId and newversion may be left
		// unset.
		unNullCheck(deviceId, "deviceId");
        return true;
    }

	public String getNewversion() {
        return mNewversion;
    }

    
    public void setNewversion(String value) {
        this.mNewversion = value;
    }

}
