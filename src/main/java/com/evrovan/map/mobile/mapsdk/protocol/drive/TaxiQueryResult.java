/*
 * Holds a taxi fare query's status together with the request params and the Taxi details, and only
 * same-package code can set the last two.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.data.Taxi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 
 * 出车费估价VO类
 *
 */
public final class TaxiQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    /**
     * 该次查询的参数
     */
    private TaxiQueryParams mRequest;

    private Taxi mTaxiInfo;

    protected TaxiQueryResult() {

    }

    protected TaxiQueryResult(int status, String errorMessage) {
        super(status, errorMessage);
    }

    public TaxiQueryResult clone() {
        // The request and the taxi info are each cloned when present, so the copy shares neither
        // of them with the original.
        TaxiQueryResult ret = (TaxiQueryResult) super.clone();
        if (mRequest != null) {
            ret.mRequest = mRequest.clone();
        }
        if (mTaxiInfo != null) {
            ret.mTaxiInfo = mTaxiInfo.clone();
        }
        return ret;
    }

    public TaxiQueryParams getRequest() {
        // Callers get a fresh copy of the stored params, so editing it leaves this result
        // unchanged.
        return mRequest == null ? null : mRequest.clone();
    }

    void setRequest(TaxiQueryParams request) {
        mRequest = request;
    }

    public Taxi getTaxiInfo() {
        return mTaxiInfo;
    }

    void setTaxiInfo(Taxi taxi) {
        mTaxiInfo = taxi;
    }
}
