/*
 * Holds the answer to a navigation speech query: the result text, a dversion string and the
 * request that produced it, on top of the parent's error code and message. clone() replaces the
 * copied request reference with mRequest.clone(), so the two results do not point at the same
 * request object. getRequest also hands out a clone rather than the stored object, while
 * setRequest keeps the reference it is given.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navispeech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class NaviSpeechQueryResult extends AbstractQueryResult{
	
	private static final long serialVersionUID = 1L;
	
	private NaviSpeechQueryParams mRequest;
	
	private String mResult;
	
	private String mDversion;
	
	public NaviSpeechQueryResult(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}
	
	@Override
	public AbstractQueryResult clone() {
		NaviSpeechQueryResult clone = (NaviSpeechQueryResult) super.clone();
		if(null != mRequest) {
			// Without this step the clone would share the same request instance as the original.
			clone.mRequest = (NaviSpeechQueryParams) mRequest.clone();
		}
		return clone;
	}

	public NaviSpeechQueryParams getRequest() {
		// Callers get the output of mRequest.clone() on every call, so changing it does not touch
		// the stored request; a null request yields null.
		return (null == mRequest) ? null : (NaviSpeechQueryParams) mRequest.clone();
	}

	public void setRequest(NaviSpeechQueryParams request) {
		this.mRequest = request;
	}
	
	public String getResult() {
		return mResult;
	}

	public void setResult(String result) {
		this.mResult = result;
	}
	
	public String getDversion() {
		return mDversion;
	}

	public void setDversion(String dversion) {
		this.mDversion = dversion;
	}
	
	@Override
	public boolean isNull() {
		return super.isNull();
	}
}
