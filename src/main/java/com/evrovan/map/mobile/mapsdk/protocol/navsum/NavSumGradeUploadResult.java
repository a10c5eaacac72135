package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to uploading a navigation grade: the score it earned.
 */
public class NavSumGradeUploadResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int score;

    public NavSumGradeUploadResult(int status, String msg) {
        super(status, msg);
    }

    public void setScore(int score) {
        this.score = score;
    }
}
