package com.evrovan.map.mobile.mapsdk.protocol.score;

/**
 * One entry of the user's score history: what it was for, when, and how many points.
 */
public class ScoreDetailResult implements Cloneable {
    private String scoretitle;
    private String scoreoperdate;
    private int scorenum;

    public void setScoretitle(String scoretitle) {
        this.scoretitle = scoretitle;
    }

    public void setScoreoperdate(String scoreoperdate) {
        this.scoreoperdate = scoreoperdate;
    }

    public void setScorenum(int scorenum) {
        this.scorenum = scorenum;
    }

    /** A copy of the entry, for ScoreDetailQueryResult.clone. */
    @Override
    public ScoreDetailResult clone() {
        try {
            return (ScoreDetailResult) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
