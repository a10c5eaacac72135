/*
 * Paging parameters for a feedback list request: page index, page count and a type filter, plus
 * the inherited device and user ids. getQueryParams turns them into a query-string fragment, and
 * checkParamsValid runs unNullCheck on the device id and the two paging values.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class FeedBackListParams extends AbstractUserInfoQueryParams {

    public static final String S_KEY_INDEX = "index";
    public static final String S_KEY_PAGECOUNT = "pagecount";
    public static final String S_KEY_TYPE = "type";
    private int mPageIndex;
    private int mPageCount;
    private int mType;

    /**
     * Index, page count and type are always appended, as 0 when never set. For example, deviceId
     * d, index 2, pagecount 10 and type 1 give '&deviceId=d&index=2&pagecount=10&type=1'.
     */
    @Override
	protected String getQueryParams() {
        StringBuffer stringBuffer = new StringBuffer();
        if (deviceId != null) { stringBuffer.append("&deviceId=" + deviceId); }
        if (userId != null) { stringBuffer.append("&userId=" + userId); }
        stringBuffer.append("&index=" + mPageIndex);
        stringBuffer.append("&pagecount=" + mPageCount);
        stringBuffer.append("&type=" + mType);
        return stringBuffer.toString();
	}

	@Override
	public AbstractQueryParams clone() {
		return (FeedBackListParams) super.clone();
	}
	
	/**
	 * The type filter is not passed to unNullCheck, and the method itself always returns true.
	 */
	@Override
    protected boolean checkParamsValid() {
		unNullCheck(deviceId, "deviceId");
		unNullCheck(mPageIndex, "index");
		unNullCheck(mPageCount, "pagecount");
        return true;
    }

	
	public void setPageIndex(int value) {
        this.mPageIndex = value;
    }

    public void setPageCount(int value) {
        this.mPageCount = value;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public int getPageCount() {
        return mPageCount;
    }
    
    public int getType() {
    	return mType;
    }
    
    public void setType(int value) {
    	this.mType = value;
    }

}
