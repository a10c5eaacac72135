/*
 * Holds one rescue order as a list entry: id, time, address, customer and service phones, status
 * text, leftTm and distance, all through plain accessors, with a clone that returns this type.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

public class OrderItemEntity extends AbstractBaseObject {
    private String mOrderId;
    private String mTime;
    private String mRescueAddress;
    private String mCustomTel;
    private String mServiceTel;
    /**
     * Status is kept as free text; nothing here checks it against a fixed set of values.
     */
    private String mOrderStatus;
    private int mLeftTm;
    private int mDistance;

    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getRescueAddress() {
        return mRescueAddress;
    }

    public void setRescueAddress(String rescueAddress) {
        mRescueAddress = rescueAddress;
    }

    public String getCustomTel() {
        return mCustomTel;
    }

    public void setCustomTel(String customTel) {
        mCustomTel = customTel;
    }

    public String getServiceTel() {
        return mServiceTel;
    }

    public void setServiceTel(String serviceTel) {
        mServiceTel = serviceTel;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        mOrderStatus = orderStatus;
    }

    public int getLeftTm() {
        return mLeftTm;
    }

    public void setLeftTm(int leftTm) {
        mLeftTm = leftTm;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    /**
     * Narrows the return type so callers get an OrderItemEntity without casting. The cast holds
     * only if the superclass clone yields an object of this runtime class, and its
     * CloneNotSupportedException passes straight through.
     */
    @Override
    public OrderItemEntity clone() throws CloneNotSupportedException {
        return (OrderItemEntity) super.clone();
    }
}
