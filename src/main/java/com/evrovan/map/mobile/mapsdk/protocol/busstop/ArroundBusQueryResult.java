/*
 * Carries the response of an around-bus query: the raw bus result string plus the request that
 * produced it. clone and getRequest both copy the request, so the copies they hand out do not
 * share the stored instance.
 */
package com.evrovan.map.mobile.mapsdk.protocol.busstop;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 *Around bus query result.
 */
public final class ArroundBusQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private ArroundBusQueryParams mRequest;

    private String mBusResult;


    protected ArroundBusQueryResult(){}

    protected ArroundBusQueryResult(int status, String msg) {
        super(status, msg);
    }

    @Override
    public ArroundBusQueryResult clone(){
        // mBusResult needs no separate copy because it is an immutable String.
        ArroundBusQueryResult c=(ArroundBusQueryResult)super.clone();
        if(mRequest!=null){
            c.mRequest= mRequest.clone();
        }
        return c;
    }

    /**
     * Get request parameters.
     * @return
     */
    public ArroundBusQueryParams getRequest() {
        if(mRequest==null){
            return null;
        }else{
            // Returns a copy, so a caller editing these parameters cannot alter the request held
            // here.
            return mRequest.clone();
        }
    }

    protected void setRequest(ArroundBusQueryParams request) {
        this.mRequest = request;
    }

    public String getBusResult() {
        return mBusResult;
    }

    protected void setBusResult(String busResult){
        this.mBusResult = busResult;
    }

}
