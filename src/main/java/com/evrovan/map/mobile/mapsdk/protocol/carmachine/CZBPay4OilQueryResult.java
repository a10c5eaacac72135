/*
 * Carries a result string and a server message from its constructor, plus the request that
 * produced it; clone() copies the result and gives the copy its own clone of that request.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class CZBPay4OilQueryResult extends AbstractQueryResult {
    private String mResult;
    private String mServerMsg;

    private CZBPay4OilQueryParams mRequest;

    public CZBPay4OilQueryResult(String result,String serverMsg) {
        mResult = result;
        mServerMsg=serverMsg;
    }

    /**
     * Protected, so only this package or subclasses attach the request; getRequest hands back this
     * same object.
     */
    protected void setRequest(CZBPay4OilQueryParams request) {
        mRequest = request;
    }

    public CZBPay4OilQueryParams getRequest() {
        return mRequest;
    }

    public String getResult() {
        return mResult;
    }

    public String getServerMsg(){
        return mServerMsg;
    }

    @Override
    public CZBPay4OilQueryResult clone() {
        CZBPay4OilQueryResult result = (CZBPay4OilQueryResult) super.clone();
        // A result without a request keeps null in the copy.
        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }
}
