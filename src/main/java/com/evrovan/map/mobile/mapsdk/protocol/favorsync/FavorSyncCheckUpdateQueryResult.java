/*
 * Holds the answer to a check-update query: whether an update exists, plus the parameters that
 * produced it. clone deep-copies the request, and getRequest also returns a copy so callers cannot
 * alter the stored request, while setRequest keeps the reference it is given.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class FavorSyncCheckUpdateQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private FavorSyncCheckUpdateQueryParams mRequest;
    
    /**
     * Stays false until setUpdate is called.
     */
    private boolean mUpdate;

   protected FavorSyncCheckUpdateQueryResult(int statusCode, String statusDescription) {
        super(statusCode, statusDescription);
    }
    @Override
    public FavorSyncCheckUpdateQueryResult clone() {
        FavorSyncCheckUpdateQueryResult result = (FavorSyncCheckUpdateQueryResult)super.clone();
        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }
    
    public FavorSyncCheckUpdateQueryParams getRequest() {
        return (mRequest == null ? null : mRequest.clone());
    }

    protected void setRequest(FavorSyncCheckUpdateQueryParams request) {
        mRequest = request;
    }
    
    public boolean isUpdate() {
        return mUpdate;
    }
    
    protected void setUpdate(boolean b){
        mUpdate = b;
    }
}
