/*
 * Result of a user place-mark report: score increments, a business status code and the request it
 * answered.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class UserPlaceMarkQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private UserPlaceMarkQueryParams mRequest;

    /**
     * 用户上报加积分
     */
    private int mAddScore;

    /**
     * 校对后加积分
     */
    private int mAddScoreAfterVerify;

    /**
     * 用户上报结果状态码
     */
    private int mBusiCode;

    public UserPlaceMarkQueryResult(int status, String message) {
        super(status, message);
    }

    public UserPlaceMarkQueryParams getRequest() {
        if (mRequest == null) 
            return null;
        // getRequest and clone give out clones of the request, whereas setRequest keeps the passed
        // object itself.
        return (UserPlaceMarkQueryParams) mRequest.clone();
    }

    public void setRequest(UserPlaceMarkQueryParams request) {
        this.mRequest = request;
    }

    @Override
    public AbstractQueryResult clone() {
        UserPlaceMarkQueryResult obj = (UserPlaceMarkQueryResult) super.clone();
        if (mRequest != null) {
            obj.mRequest = (UserPlaceMarkQueryParams) mRequest.clone();
        }
        return obj;
    }

    @Override
    public boolean isNull() {
        // Always false, so this result never counts as null, even with every field at its default.
        return false;
    }

    /**
     * mAddScore and mAddScoreAfterVerify are separate stored values; neither getter adds them or
     * derives one from the other.
     */
    public int getAddScore() {
        return mAddScore;
    }

    public void setAddScore(int mAddScore) {
        this.mAddScore = mAddScore;
    }

    public void setAddScoreAfterVerify(int addScoreAfterVerify) {
        this.mAddScoreAfterVerify = addScoreAfterVerify;
    }

    public int getAddScoreAfterVerify() {
        return this.mAddScoreAfterVerify;
    }

    public void setBusiCode(int busiCode) {
        this.mBusiCode = busiCode;
    }

    /**
     * The business code is separate from the status passed to the constructor and stays 0 until
     * setBusiCode runs.
     */
    public int getBusiCode() {
        return mBusiCode;
    }
}
