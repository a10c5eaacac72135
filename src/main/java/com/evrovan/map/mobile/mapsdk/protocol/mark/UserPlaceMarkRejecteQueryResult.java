/*
 * Carries the answer to the rejection query: the base status code and message, a business code and
 * the isRejected flag. The request is stored as given but handed out only as a copy, and clone
 * gives the copy its own cloned request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class UserPlaceMarkRejecteQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private UserPlaceMarkRejecteQueryParams mRequest;
    private int mBusiCode;
    private boolean isRejected;

    public UserPlaceMarkRejecteQueryResult(int code,String msg) {
        super(code,msg);
    }
    
    
    public UserPlaceMarkRejecteQueryParams getRequest() {
        // A fresh clone per call, so callers cannot change the stored request; null if none was
        // set.
        return mRequest != null ? (UserPlaceMarkRejecteQueryParams)mRequest.clone() : null;
    }
    
    public void setRequest(UserPlaceMarkRejecteQueryParams request) {
        this.mRequest = request;
    }
   
    @Override
    public AbstractQueryResult clone() {
        // Base clone first, then the request is replaced by its own clone so the two results do
        // not share it.
        UserPlaceMarkRejecteQueryResult result = (UserPlaceMarkRejecteQueryResult) super.clone();
        if(mRequest != null){
            result.mRequest = (UserPlaceMarkRejecteQueryParams)this.mRequest.clone();
        }
        return result;
    }

    @Override
    public boolean isNull() {
        // Always false for this result type.
        return false;
    }

    public void setBusiCode(int busiCode) {
        this.mBusiCode = busiCode;
    }
    
    public int getBusiCode() {
        return mBusiCode;
    }

    public boolean isRejected() {
        return isRejected;
    }

    public void setIsRejected(boolean isRejected) {
        this.isRejected = isRejected;
    }

}
