/*
 * Result of a mission upload: the total score and the mission list that UserMissonUpoadQuery
 * parses, plus a request field. clone deep-copies the request and the missions, and isNull looks
 * only at the mission list.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMissonUpoadQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private with no setter here; clone copies it when it is set.
	 */
	UserMissonUpoadQueryParams mRequest;

    /**
     * Filled from the reply's totalScore; it stays 0 when the field is missing.
     */
    private int totalScrore = 0;

    private List<UserMissionInfo> lstMisson = new ArrayList<UserMissionInfo>();

    protected UserMissonUpoadQueryResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public int getTotalScrore() {
        return this.totalScrore;
    }

    void setTotalScrore(int trustScore) {
        this.totalScrore = trustScore;
    }

    public List<UserMissionInfo> getMissonst() {
        // Returns the live list, so changes made by callers affect this result.
        return this.lstMisson;
    }

    void setMissonLst(List<UserMissionInfo> lst) {
        this.lstMisson = lst;
    }

    @Override
    public UserMissonUpoadQueryResult clone() {
        UserMissonUpoadQueryResult ret = (UserMissonUpoadQueryResult) super.clone();
        if (mRequest != null) {
            ret.mRequest = mRequest.clone();
        }
        if (lstMisson != null) {
            // A new list is built, so the copy never shares the list object with this result.
            ret.lstMisson = new ArrayList<UserMissionInfo>(ret.lstMisson.size());
            for (UserMissionInfo info : lstMisson) {
                try {
                    ret.lstMisson.add(info.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    @Override
    public boolean isNull() {
        // The total score is ignored, so a reply with a score but no missions counts as null.
        return EmptyUtils.isEmpty(lstMisson) || lstMisson.size() == 0;
    }
}
