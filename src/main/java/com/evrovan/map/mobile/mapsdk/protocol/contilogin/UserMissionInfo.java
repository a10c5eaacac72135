/*
 * One mission entry: an id, a score kept as text and a finished flag. isNull treats the entry as
 * empty when missionId is empty, whatever the score or flag hold.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class UserMissionInfo extends AbstractBaseObject {

	private static final long serialVersionUID = 1L;

	private String missionId = "";
    /**
     * The score is kept as a String. The upload parser builds it from an int, for example 15
     * becomes "15".
     */
    private String score = "0";
    private boolean hasFinished = false;

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public boolean isHasFinished() {
        return hasFinished;
    }

    /**
     * Package-private, so only code in this package sets the finished flag.
     */
    void setHasFinished(boolean hasFinished) {
        this.hasFinished = hasFinished;
    }

    @Override
    protected UserMissionInfo clone() throws CloneNotSupportedException {
        // Widens nothing; it stays protected and only narrows the return type for the list clones
        // in this package.
        return (UserMissionInfo) super.clone();
    }

    @Override
    public boolean isNull() {
        return EmptyUtils.isEmpty(missionId);
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
