/*
 * Result of a location request that can carry the request parameters it answered.
 */
package com.evrovan.map.mobile.mapsdk.protocol.location;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class LocationQueryResult extends AbstractQueryResult {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * 请求参数
     */
    private LocationQueryParams mRequest;
    
    public LocationQueryResult(int status, String message) {
        super(status, message);
    }
    
    @Override
    public AbstractQueryResult clone() {
        LocationQueryResult obj = (LocationQueryResult) super.clone();
        if (mRequest != null) {
            obj.mRequest = (LocationQueryParams) mRequest.clone();
        }
        return obj;
    }
    
    @Override
    public boolean isNull() {        
        // Defers to the superclass check and adds nothing of its own.
        return super.isNull();
    }
    
    public LocationQueryParams getRequest() {
        if (mRequest == null) 
            return null;
        // The stored request is the object passed to setRequest, while getRequest and clone hand
        // out clones of it, so edits made through a returned copy never reach the stored one.
        return (LocationQueryParams) mRequest.clone();
    }
    
    public void setRequest(LocationQueryParams request) {
        this.mRequest = request;
    }
}
