/*
 * Result of a favourite request: the status and error from the base class plus a copy of the
 * request. The constructor and setRequest are package-private, so only code in this package builds
 * and fills it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 收藏结果。
 */
public final class DriveFavorQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private DriveFavorQueryParams mRequest;

    DriveFavorQueryResult(int status, String error) {
        super(status, error);
    }

    public DriveFavorQueryResult clone() {
        // Clones the request too, so the copy does not share a parameter object with this result.
        DriveFavorQueryResult another = (DriveFavorQueryResult) super.clone();
        if (mRequest != null) {
            another.mRequest = mRequest.clone();
        }
        return another;
    }

    public DriveFavorQueryParams getRequest() {
        // Hands out a clone, so callers cannot change the stored request.
        return mRequest == null ? null : mRequest.clone();
    }

    void setRequest(DriveFavorQueryParams requestParams) {
        mRequest = requestParams;
    }
}
