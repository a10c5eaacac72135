/*
 * Carries the answer to a sync query: the request that produced it, plus a business code and
 * message on top of the status pair passed to the base constructor. Its setters are
 * package-private.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class RescueSyncQueryResult extends AbstractQueryResult {
    private RescueSyncQueryParams mRequest;
    private int mBusiCode;
    private String mBusiMsg;

    public RescueSyncQueryResult(int status, String exeStatus) {
        super(status, exeStatus);
    }

    public RescueSyncQueryParams getRequest() {
        return mRequest;
    }

    void setRequest(RescueSyncQueryParams request) {
        mRequest = request;
    }

    public int getBusiCode() {
        return mBusiCode;
    }

    void setBusiCode(int busiCode) {
        mBusiCode = busiCode;
    }

    public String getBusiMsg() {
        return mBusiMsg;
    }

    void setBusiMsg(String busiMsg) {
        mBusiMsg = busiMsg;
    }
}
