/*
 * Result of a place-mark delete request, holding a business status code and the request it
 * answered.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class UserPlaceMarkDeleteQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private UserPlaceMarkDeleteQueryParams mRequest;

    /**
     * 用户删除结果状态码
     */
    private int mBusiCode;

    public UserPlaceMarkDeleteQueryResult(int status, String message) {
        super(status, message);
    }

    public UserPlaceMarkDeleteQueryParams getRequest() {
        if (mRequest == null) 
            return null;
        // Returns a clone so callers cannot change the stored request; setRequest keeps the passed
        // object without copying.
        return (UserPlaceMarkDeleteQueryParams) mRequest.clone();
    }

    public void setRequest(UserPlaceMarkDeleteQueryParams request) {
        this.mRequest = request;
    }

    @Override
    public AbstractQueryResult clone() {
        UserPlaceMarkDeleteQueryResult obj = (UserPlaceMarkDeleteQueryResult) super.clone();
        if (mRequest != null) {
            // The copy gets its own clone of the request rather than sharing it.
            obj.mRequest = (UserPlaceMarkDeleteQueryParams) mRequest.clone();
        }
        return obj;
    }

    @Override
    public boolean isNull() {
        // Always false, unlike results that defer to the superclass check.
        return false;
    }

    public void setBusiCode(int busiCode) {
        this.mBusiCode = busiCode;
    }

    public int getBusiCode() {
        return mBusiCode;
    }
}
