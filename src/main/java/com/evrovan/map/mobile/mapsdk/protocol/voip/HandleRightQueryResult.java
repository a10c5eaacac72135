/*
 * Carries the answer to a VoIP permission query: the error code and message go to the parent, and
 * an expiry value and a permission flag, 0 and false until set, are filled in through setters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.voip;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class HandleRightQueryResult extends AbstractQueryResult {

    private long mExpire;
    private boolean mHandleRight;

    public HandleRightQueryResult(int errCode, String errMsg) {
        super(errCode, errMsg);
    }

    public long getExpire() {
        return mExpire;
    }

    public void setExpire(long mExpire) {
        this.mExpire = mExpire;
    }

    public boolean isHandleRight() {
        return mHandleRight;
    }

    public void setHandleRight(boolean mHandleRight) {
        this.mHandleRight = mHandleRight;
    }

    /**
     * Prints only the two fields of this class, not the parent's error code or message.
     */
    @Override
    public String toString() {
        return "HandleRightQueryResult{" +
                "mExpire=" + mExpire +
                ", mHandleRight=" + mHandleRight +
                '}';
    }
}
