/*
 * Holds one page of score-detail records together with status fields, an expiring-score value and
 * a has-more flag for paging. clone gives the copy its own list of cloned records, and isNull
 * treats a missing or empty list as no result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.score;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;
    /**
     * Status codes named for use with mQueryStatus; they match the HTTP numbers for success and
     * server error.
     */
    public static final int STATUS_OK = 200;
    public static final int STATUS_ERR = 500;

    private int mQueryStatus;
    private int mHttpErrorCode;
    private String mErrorMsg;
    private String mExpireScore;
    List<ScoreDetailResult> mListScoreDetailResult;
    /**
     * Starts false, so a result whose flag was never set reports no further pages.
     */
    private boolean hasmore = false;

    public int getmQueryStatus() {
        return mQueryStatus;
    }

    public void setmQueryStatus(int mQueryStatus) {
        this.mQueryStatus = mQueryStatus;
    }

    public int getmHttpErrorCode() {
        return mHttpErrorCode;
    }

    public void setmHttpErrorCode(int mHttpErrorCode) {
        this.mHttpErrorCode = mHttpErrorCode;
    }

    public String getmErrorMsg() {
        return mErrorMsg;
    }

    public void setmErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public String getExpireScore() {
        return mExpireScore;
    }

    void setExpireScore(String score) {
        this.mExpireScore = score;
    }

    public List<ScoreDetailResult> getmListScoreDetailResult() {
        return mListScoreDetailResult;
    }

    public void setmListScoreDetailResult(
            List<ScoreDetailResult> mListScoreDetailResult) {
        this.mListScoreDetailResult = mListScoreDetailResult;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    /**
     * Replaces the copy's list with a new ArrayList of the same size that holds a clone of each
     * record, so adding or removing records in one result's list does not affect the other. A null
     * list is left as the inherited clone set it.
     */
    @Override
    public ScoreDetailQueryResult clone() {
        ScoreDetailQueryResult c = (ScoreDetailQueryResult) super.clone();
        if (mListScoreDetailResult != null) {
            c.mListScoreDetailResult = new ArrayList<ScoreDetailResult>(mListScoreDetailResult.size());
            for (ScoreDetailResult r : mListScoreDetailResult) {
                c.mListScoreDetailResult.add(r.clone());
            }
        }

        return c;
    }

    @Override
    public boolean isNull() {
        // The || short-circuits, so size is read only after EmptyUtils.isEmpty has reported the
        // list as not empty.
        return EmptyUtils.isEmpty(mListScoreDetailResult) || mListScoreDetailResult.size() == 0;
    }
}
