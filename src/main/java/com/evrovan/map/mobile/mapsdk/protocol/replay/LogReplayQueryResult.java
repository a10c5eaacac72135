/*
 * Carries the outcome of a log replay call: the base code and message, a success flag, and the
 * params of the request that produced it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.replay;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class LogReplayQueryResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;
	private LogReplayQueryParams mRequest;
    private boolean mResult;
    
    protected LogReplayQueryResult() {
    	super();
    }
    
    protected LogReplayQueryResult(int returnCode, String msg) {
        super(returnCode, msg);
    }
    
    @Override
	public LogReplayQueryResult clone() {
    	// In the copy, mRequest is set to mRequest.clone() instead of keeping whatever
    	// super.clone() carried over.
    	LogReplayQueryResult newObj = (LogReplayQueryResult) super.clone();
    	if (mRequest != null) {
    		newObj.mRequest = (LogReplayQueryParams) mRequest.clone();
		}
    	return newObj;
	}
    
    public LogReplayQueryParams getRequest() {
    	// Returns the clone() of the stored params rather than the stored object, or null when no
    	// request was attached.
    	return mRequest == null ? null : (LogReplayQueryParams) mRequest.clone();
    }
    
    protected void setRequest(LogReplayQueryParams request) {
    	this.mRequest = request;
    }
    
    /**
     * false unless parseResult saw success read as "true" under code 0.
     */
    public boolean getResult() {
    	return mResult;
    }
    
    protected void setResult(boolean success) {
    	this.mResult = success;
    }
}
