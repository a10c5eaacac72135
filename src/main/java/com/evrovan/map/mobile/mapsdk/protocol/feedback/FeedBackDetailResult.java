/*
 * Holds a parsed feedback detail: the common fbid, type and score, plus either a message list or a
 * single report entity depending on the type, and the params that produced it. FeedBackDetailQuery
 * fills it; any field that parse does not reach stays null or 0.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

public class FeedBackDetailResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	/**
	 * FeedBackDetailQuery sets this to a clone of the request params; this class stores it and
	 * returns it by reference.
	 */
	private FeedBackDetailParams mRequest;

    /**
     * Set only for non-report entries that had a non-empty messages array; null otherwise.
     */
    private List<FeedBackMessage> mMessageList;
    
    private String mFbid;
    private int mFbType;
    /**
     * Raw score text such as '5|2', which the query also splits into the report entity's add and
     * extra scores.
     */
    private String mScore;
    /**
     * Set only when fbtype is 2 and the report object was present.
     */
    private FeedBackResult2 mReportEntity;

    public void setRequest(FeedBackDetailParams value) {
        this.mRequest = value;
    }

    public FeedBackDetailParams getRequest() {
        return mRequest;
    }

    public void setMessageList(List<FeedBackMessage> value) {
        this.mMessageList = value;
    }

    public List<FeedBackMessage> getMessageList() {
        return mMessageList;
    }

    public void setFbid(String value) {
        this.mFbid = value;
    }

    public String getFbid() {
        return mFbid;
    }
    
    public int getFbType() {
		return mFbType;
	}

    public String getScore() {
		return mScore;
	}

    public void setFbType(int value) {
        this.mFbType = value;
    }

    public void setScore(String value) {
        this.mScore = value;
    }

	public FeedBackResult2 getReportEntity() {
		return mReportEntity;
	}

	public void setReportEntity(FeedBackResult2 value) {
		this.mReportEntity = value;
	}
    

    
}
