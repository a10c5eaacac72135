/*
 * Carries the answer to a rescue car lookup: the status pair passed to the base constructor, the
 * request that produced it, the car found, and a business code and message. Its setters are
 * package-private, so only code in this package fills it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class RescueCarInfoQueryResult extends AbstractQueryResult {

    private RescueCarInfoQueryParams mRequest;
    /**
     * Null until setCarInfoEntity is called.
     */
    private RescueCarInfoEntity mCarInfoEntity;
    private int mBusiCode;
    private String mBusiMsg;

    public RescueCarInfoQueryResult(int status, String exeStatus) {
        super(status, exeStatus);
    }

    public RescueCarInfoQueryParams getRequest() {
        return mRequest;
    }

    void setRequest(RescueCarInfoQueryParams request) {
        mRequest = request;
    }

    public RescueCarInfoEntity getCarInfoEntity() {
        return mCarInfoEntity;
    }

    void setCarInfoEntity(RescueCarInfoEntity carInfoEntity) {
        mCarInfoEntity = carInfoEntity;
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
