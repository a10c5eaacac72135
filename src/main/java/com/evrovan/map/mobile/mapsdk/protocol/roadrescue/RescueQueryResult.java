/*
 * Carries the answer to a rescue request: the request, the returned order id, a business code and
 * message, and a cancel stage entity. Most setters are package-private, but setCancelStatusEntity
 * is public, so code outside the package can set it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class RescueQueryResult extends AbstractQueryResult {

    private RescueQueryParams mRequest;
    private String mOrderId;
    private int mBusiCode;
    private String mBusiMsg;
    /**
     * Null until set, so callers must check it before reading the cancel time.
     */
    private CancelStatusEntity cancelStatusEntity;

    public RescueQueryResult(int status, String exeStatus) {
        super(status, exeStatus);
    }

    public RescueQueryParams getRequest() {
        return mRequest;
    }

    void setRequest(RescueQueryParams request) {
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

    public String getOrderId() {
        return mOrderId;
    }

    void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public CancelStatusEntity getCancelStatusEntity() {
        return cancelStatusEntity;
    }

    public void setCancelStatusEntity(CancelStatusEntity cancelStatusEntity) {
        this.cancelStatusEntity = cancelStatusEntity;
    }
}
