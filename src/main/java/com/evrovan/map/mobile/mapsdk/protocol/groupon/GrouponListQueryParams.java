/*
 * Holds the data id for a groupon list query and turns it into a query-string fragment for the
 * superclass to send.
 */
package com.evrovan.map.mobile.mapsdk.protocol.groupon;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class GrouponListQueryParams extends AbstractQueryParams {
	private static final long serialVersionUID = 1L;
	private static final String KEY_ID = "id";

	private String mDataId;
	
	public String getDataId() {
		return mDataId;
	}

	public void setDataId(String dataId) {
		mDataId = dataId;
	}
	
	@Override
	protected boolean checkParamsValid() {
		unNullCheck(mDataId, KEY_ID);
		return true;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer params = new StringBuffer();
		// When no id is set the result is an empty string. The value is appended as-is, so an id
		// of "42" gives "&id=42".
		if(mDataId != null)
		{
			params.append("&" + KEY_ID + "=" + mDataId);
		}
		return params.toString();
	}

}
