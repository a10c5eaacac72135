/*
 * Carries the answer to an order-records query: the request, whether the city is supported, the
 * list of orders, a count, and a business code and message. Its setters are package-private, so
 * only code in this package fills it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

public class RescueOrderRecoderQueryResult extends AbstractQueryResult {

    private RescueOrderRecoderParams mRequest;
    private boolean isCitySupported;
    /**
     * Null until setOrders is called; the list reference is stored as given.
     */
    private List<OrderItemEntity> mOrders;
    /**
     * The count is set separately from the list, so nothing here makes it equal the list's size.
     */
    private int mCount;
    private int mBusiCode;
    private String mBusiMsg;

    public RescueOrderRecoderQueryResult(int status, String exeStatus) {
        super(status, exeStatus);
    }

    public RescueOrderRecoderParams getRequest() {
        return mRequest;
    }

    void setRequest(RescueOrderRecoderParams request) {
        mRequest = request;
    }

    public List<OrderItemEntity> getOrders() {
        return mOrders;
    }

    void setOrders(List<OrderItemEntity> orders) {
        mOrders = orders;
    }

    public boolean isCitySupported() {
        return isCitySupported;
    }

    void setCitySupported(boolean isCitySupported) {
        this.isCitySupported = isCitySupported;
    }

    public int getCount() {
        return mCount;
    }

    void setCount(int count) {
        mCount = count;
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
