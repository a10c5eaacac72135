package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * How many feedbacks and reports of the user have new answers.
 */
public class FeedBackCheckNewResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private FeedBackCheckNewParams request;
    private int feedbackCount;
    private int reportCount;

    public void setRequest(FeedBackCheckNewParams request) {
        this.request = request;
    }

    public void setFeedbackCount(int feedbackCount) {
        this.feedbackCount = feedbackCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }
}
