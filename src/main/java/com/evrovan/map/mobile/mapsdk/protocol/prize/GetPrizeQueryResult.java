/*
 * Result of a prize request, carrying the inherited error code and message plus the request that
 * produced it. clone copies the stored request, and getRequest returns a new copy on each call, so
 * callers never hold the stored instance.
 */
package com.evrovan.map.mobile.mapsdk.protocol.prize;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class GetPrizeQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private GetPrizeQueryParams mRequest;

    protected GetPrizeQueryResult() {
        super();
    }

    public GetPrizeQueryResult(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }

    @Override
    public GetPrizeQueryResult clone() {
        GetPrizeQueryResult item = (GetPrizeQueryResult) super.clone();
        if (null != mRequest) {
            item.mRequest = mRequest.clone();
        }
        return item;
    }

    public GetPrizeQueryParams getRequest() {
        return (null == mRequest) ? null : mRequest.clone();
    }

    protected void setRequest(GetPrizeQueryParams request) {
        // Stores the given object as-is; the copying happens only on read and clone.
        mRequest = request;
    }
}
