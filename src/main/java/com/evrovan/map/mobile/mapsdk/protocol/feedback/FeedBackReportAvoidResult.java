/*
 * Result of a report-avoid request: a server message and the report params that produced it.
 * getRequest hands back a clone rather than the stored params.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class FeedBackReportAvoidResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;
	
	private FeedBackReportParams mRequest;
	
	private String mMessage;
	
    public void setRequest(FeedBackReportParams request) {
    	this.mRequest = request;
    }
    
    public FeedBackReportParams getRequest() {
		// Returns null when no request was set; otherwise it returns the result of clone() instead
		// of the stored reference.
		return (mRequest == null ? null : (FeedBackReportParams) mRequest.clone());
    }
    
	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String value) {
		this.mMessage = value;
	}

	
}
