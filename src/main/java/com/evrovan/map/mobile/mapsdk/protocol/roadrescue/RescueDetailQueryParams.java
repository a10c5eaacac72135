/*
 * Builds the query for one rescue order's detail: the base class's user parameters followed by the
 * order id.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;

public class RescueDetailQueryParams extends AbstractUserInfoQueryParams {
    private int mAction;
    /**
     * Starts empty, so an unset id yields "orderId=" rather than the text "null".
     */
    private String mOrderId = "";

    static final String S_KEY_ORDER_ID = "orderId";
    
    public String getOrderId() {
        return mOrderId;
    }

    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer buf = new StringBuffer();
        buf.append(super.getQueryUserParams());
        // For example, id "A1" appends "&orderId=A1" after the user parameters; the id goes in
        // exactly as given.
        buf.append("&" + S_KEY_ORDER_ID + "=" + mOrderId);
        return buf.toString();
    }

    @Override
    protected String makeUrl(String baseUrl) {
        return super.makeUrl(baseUrl);  
    }
}
