/*
 * Carries the full detail of one rescue order: the request sent, the order id and status, the
 * user's position, the rescue car and the rescue time. It also holds one entity per stage (apply,
 * accept, cancel, complete, invalid), plus a business code, a message and a customer service
 * phone. All setters are public, and the base constructor takes the status pair.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class RescueDetailQueryResult extends AbstractQueryResult {

    /**
     * Lets callers match this result to the RescueDetailQueryParams that produced it.
     */
    private RescueDetailQueryParams mRequest;

    private String orderId;
    /**
     * userCx and userCy hold the user's position as floats; they read 0 until set.
     */
    private float userCx;
    private float userCy;
    private RescueCarInfoEntity rescueCarInfoEntity;
    private String rescueTime;
    /**
     * Each stage entity stays null until its setter is called, so callers must check for null
     * before reading any stage's time.
     */
    private ApplyStatusEntity applyStatusEntity;
    private AcceptStatusEntity acceptStatusEntity;
    private CancelStatusEntity cancelStatusEntity;
    private CompleteStatusEntity completeStatusEntity;
    private InvalidStatusEntity invalidStatusEntity;

    /**
     * The status is a string separate from the stage entities; nothing here keeps the two in step.
     */
    private String mOrderStatus;
    /**
     * The business code and message are held apart from the status pair kept by the base class.
     */
    private int mBusiCode;
    private String mBusiMsg;
    /**
     * The customer service phone, distinct from the service phone held in the accept stage.
     */
    private String mCustomServiceTel;

    public RescueDetailQueryResult(int status, String exeStatus) {
        super(status, exeStatus);
    }

    public RescueDetailQueryParams getRequest() {
        return mRequest;
    }

    public void setRequest(RescueDetailQueryParams request) {
        mRequest = request;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public int getBusiCode() {
        return mBusiCode;
    }

    public void setBusiCode(int busiCode) {
        mBusiCode = busiCode;
    }

    public String getBusiMsg() {
        return mBusiMsg;
    }

    public void setBusiMsg(String busiMsg) {
        mBusiMsg = busiMsg;
    }

    public String getCustomServiceTel() {
        return mCustomServiceTel;
    }

    public void setCustomServiceTel(String customServiceTel) {
        mCustomServiceTel = customServiceTel;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getUserCx() {
        return userCx;
    }

    public void setUserCx(float userCx) {
        this.userCx = userCx;
    }

    public float getUserCy() {
        return userCy;
    }

    public void setUserCy(float userCy) {
        this.userCy = userCy;
    }

    public RescueCarInfoEntity getRescueCarInfoEntity() {
        return rescueCarInfoEntity;
    }

    /**
     * Stores the reference given, so changes to that car object show through the getter.
     */
    public void setRescueCarInfoEntity(RescueCarInfoEntity rescueCarInfoEntity) {
        this.rescueCarInfoEntity = rescueCarInfoEntity;
    }

    public String getRescueTime() {
        return rescueTime;
    }

    public void setRescueTime(String rescueTime) {
        this.rescueTime = rescueTime;
    }

    public ApplyStatusEntity getApplyStatusEntity() {
        return applyStatusEntity;
    }

    public void setApplyStatusEntity(ApplyStatusEntity applyStatusEntity) {
        this.applyStatusEntity = applyStatusEntity;
    }

    public AcceptStatusEntity getAcceptStatusEntity() {
        return acceptStatusEntity;
    }

    public void setAcceptStatusEntity(AcceptStatusEntity acceptStatusEntity) {
        this.acceptStatusEntity = acceptStatusEntity;
    }

    public CancelStatusEntity getCancelStatusEntity() {
        return cancelStatusEntity;
    }

    public void setCancelStatusEntity(CancelStatusEntity cancelStatusEntity) {
        this.cancelStatusEntity = cancelStatusEntity;
    }

    public CompleteStatusEntity getCompleteStatusEntity() {
        return completeStatusEntity;
    }

    public void setCompleteStatusEntity(CompleteStatusEntity completeStatusEntity) {
        this.completeStatusEntity = completeStatusEntity;
    }

    public InvalidStatusEntity getInvalidStatusEntity() {
        return invalidStatusEntity;
    }

    public void setInvalidStatusEntity(InvalidStatusEntity invalidStatusEntity) {
        this.invalidStatusEntity = invalidStatusEntity;
    }
}
