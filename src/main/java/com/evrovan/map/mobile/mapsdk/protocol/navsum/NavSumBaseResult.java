/*
 * Common base for the navsum results. It adds an HTTP error code, a query status and an error
 * message next to the parent's error code and message. Both constructors only forward to the
 * parent, and the three added fields stay 0 or null until a setter assigns them.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public abstract class NavSumBaseResult extends AbstractQueryResult{
	protected NavSumBaseResult() {
		super();
	}

	protected NavSumBaseResult(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	/**
	 * These fields are separate from the errorCode and errorMessage handed to the parent
	 * constructor and are not filled in by either constructor.
	 */
	private int mHttpErrorCode;
	private int mQueryStatus;
	private String mErrorMsg;
	public int getHttpErrorCode() {
		return mHttpErrorCode;
	}
	public void setHttpErrorCode(int mHttpErrorCode) {
		this.mHttpErrorCode = mHttpErrorCode;
	}
	public int getQueryStatus() {
		return mQueryStatus;
	}
	public void setQueryStatus(int mQueryStatus) {
		this.mQueryStatus = mQueryStatus;
	}
	public String getErrorMsg() {
		return mErrorMsg;
	}
	public void setErrorMsg(String mErrorMsg) {
		this.mErrorMsg = mErrorMsg;
	}
	
}
