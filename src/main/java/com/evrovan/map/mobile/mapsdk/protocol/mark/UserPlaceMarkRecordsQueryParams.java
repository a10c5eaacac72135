/*
 * Query parameters for a page of the user's place mark records, holding an offset and a count next
 * to the inherited user fields. Validation checks only deviceId, and getQueryParams returns an
 * empty string, so offset and num add nothing to the query text from this class.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class UserPlaceMarkRecordsQueryParams extends AbstractUserInfoQueryParams{
    
    private static final long serialVersionUID = 1L;
    public static final String S_KEY_OFFSET = "offset";
    public static final String S_KEY_NUM = "num";
    
    private int mOffset;
    private int mNum;
    
    @Override
    protected boolean checkParamsValid() {
        // Only deviceId is checked; offset and num are accepted at any value, including zero or
        // negative.
        unNullCheck(deviceId, "deviceId");
        return true;
    }

    @Override
    public AbstractQueryParams clone() {
        // The base clone is enough because the only fields added here are two ints.
        return (UserPlaceMarkRecordsQueryParams) super.clone();
    }
    
    public int getOffset() {
        return mOffset;
    }

    public int getNum() {
        return mNum;
    }

    public void setOffset(int offset) {
        this.mOffset = offset;
    }

    public void setNum(int num) {
        this.mNum = num;
    }

    @Override
    protected String getQueryParams() {return "";}
}
