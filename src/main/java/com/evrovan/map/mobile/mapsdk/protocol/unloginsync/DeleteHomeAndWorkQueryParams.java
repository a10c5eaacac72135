/*
 * Carries the device id and a place type for a delete request. It renders them as URL query text,
 * and checkParamsValid rejects a null value for either.
 */
package com.evrovan.map.mobile.mapsdk.protocol.unloginsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class DeleteHomeAndWorkQueryParams extends AbstractUserInfoQueryParams {

	private static final long serialVersionUID = 1L;
	private String mType;
	public static final String S_KEY_TYPE = "type";

	@Override
	protected String getQueryParams() {
		// Each pair is prefixed with "&", so the text is empty when both are null; deviceId d1 and
		// type 1 give "&deviceId=d1&type=1". Neither value is encoded.
		StringBuffer buffer = new StringBuffer();
		if (null != deviceId) {
			buffer.append("&deviceId=" + deviceId);
		}
		if (null != mType) {
			buffer.append("&type="
					+ mType);
		}
		return buffer.toString();
	}

	@Override
	public AbstractQueryParams clone() {
		return super.clone();
	}

	@Override
	protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		unNullCheck(mType, "type");
		return true;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}

}
