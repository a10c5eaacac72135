package com.evrovan.map.mobile.mapsdk.protocol.navsum;

/**
 * The answer to adding a navigation's score: whether it was added, and the score.
 */
public class NavSumAddScoreResult extends NavSumBaseResult {
    private static final long serialVersionUID = 1L;

    private boolean addScore;
    private int score;

    public void setAddScore(boolean addScore) {
        this.addScore = addScore;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
