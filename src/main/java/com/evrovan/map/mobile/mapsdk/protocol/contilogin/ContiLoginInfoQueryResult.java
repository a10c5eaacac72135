package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The user's continuous-use record: navigation days, distance, score and rank, and the lottery chances it gives.
 */
public class ContiLoginInfoQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int mQueryStatus;
    private int mHttpErrorCode;
    private String mErrorMsg;
    private int navDays;
    private long totalDistance;
    private int score;
    private int rank;
    private int navNeedScore;
    private int activityLotteryCount;
    private int noGetLotteryCount;
    private int shopLotteryCount;
    private int aFlag;

    public ContiLoginInfoQueryResult() {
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

    public void setNavDays(int navDays) {
        this.navDays = navDays;
    }

    public void setTotalDistance(long totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setNavNeedScore(int navNeedScore) {
        this.navNeedScore = navNeedScore;
    }

    public void setActivityLotteryCount(int activityLotteryCount) {
        this.activityLotteryCount = activityLotteryCount;
    }

    public void setNoGetLotteryCount(int noGetLotteryCount) {
        this.noGetLotteryCount = noGetLotteryCount;
    }

    public void setShopLotteryCount(int shopLotteryCount) {
        this.shopLotteryCount = shopLotteryCount;
    }

    public void setaFlag(int aFlag) {
        this.aFlag = aFlag;
    }
}
