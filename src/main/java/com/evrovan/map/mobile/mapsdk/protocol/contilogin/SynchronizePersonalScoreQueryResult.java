/*
 * Result of a personal-score sync that keeps the request parameters it answered. Reads and clones
 * hand out copies of that request, while setRequest stores the caller's object as given.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class SynchronizePersonalScoreQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	private SynchronizePersonalScoreQueryParams mRequest;

    public SynchronizePersonalScoreQueryResult(int code, String message) {
        super(code, message);
    }

    @Override
    public AbstractQueryResult clone() {
        // The stored request is cloned into the copy, so the two results do not share one params
        // object.
        SynchronizePersonalScoreQueryResult ret = (SynchronizePersonalScoreQueryResult) super.clone();
        if (mRequest != null) {
            ret.mRequest = mRequest.clone();
        }
        return ret;
    }

    public SynchronizePersonalScoreQueryParams getRequest() {
        // Callers get a clone, so changing the returned params does not alter this result's stored
        // request.
        return mRequest == null ? null : mRequest.clone();
    }

    public void setRequest(SynchronizePersonalScoreQueryParams params) {
        mRequest = params;
    }

    @Override
    public boolean isNull() {
        // Adds nothing; the empty test is entirely the parent's.
        return super.isNull();
    }

}
