package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * A shared favourites group, or why it could not be had.
 */
public class FavorGroupQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int mQueryStatus;
    private int mHttpErrorCode;
    private String mErrorMsg;
    private FavorSyncGroupInfo info;

    public FavorGroupQueryResult() {
    }

    public void setmQueryStatus(int mQueryStatus) {
        this.mQueryStatus = mQueryStatus;
    }

    public void setmHttpErrorCode(int mHttpErrorCode) {
        this.mHttpErrorCode = mHttpErrorCode;
    }

    public void setmErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public void setInfo(FavorSyncGroupInfo info) {
        this.info = info;
    }
}
