/*
 * Result of submitting feedback: the scores awarded, the new feedback id, a time and message, an
 * exceed flag and the submitted params. Construction is package-private and passes an error code
 * and text to the superclass.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class FeedBackResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	private FeedBackParams mRequest;

    /**
     * Points granted for the submission and any extra points; both stay 0 until set.
     */
    private int mAddScore;
    private int mExtrScore;
    private String mFbid;
    private String mTime;
    private String mMessage;
    private boolean isExceed;

    /**
     * Package-private, so only classes in this package can create these results.
     */
    FeedBackResult(int errorcode, String errorInfo) {
    	super(errorcode, errorInfo);
    }
    
    public void setRequest(FeedBackParams request) {
    	this.mRequest = request;
    }
    
    public FeedBackParams getRequest() {
		// Returns the result of FeedBackParams.clone rather than the stored reference, or null
		// when no request was set.
		return (mRequest == null ? null : (FeedBackParams) mRequest.clone());
    }
    
    public int getAddScore() {
		return mAddScore;
	}

	public void setAddScore(int mAddScore) {
		this.mAddScore = mAddScore;
	}

	public int getExtrScore() {
		return mExtrScore;
	}

	public void setExtrScore(int mExtrScore) {
		this.mExtrScore = mExtrScore;
	}

	public String getFbid() {
		return mFbid;
	}

	public void setFbid(String mFbid) {
		this.mFbid = mFbid;
	}

	public String getTime() {
		return mTime;
	}

	public void setTime(String mTime) {
		this.mTime = mTime;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String mMessage) {
		this.mMessage = mMessage;
	}

	public boolean isExceed() {
		return isExceed;
	}

	/**
	 * The setter name differs from the getter isExceed, so bean-style tools would not pair them.
	 */
	public void setIsExceed(boolean value) {
		this.isExceed = value;
	}

	
}
