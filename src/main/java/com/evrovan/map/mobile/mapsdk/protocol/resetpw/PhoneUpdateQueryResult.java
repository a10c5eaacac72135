/*
 * Holds the outcome of a phone number update: the base code, the phone number as a decimal string,
 * the final flag, and the request params. Its setters are protected, so the values are filled in
 * by the parsing query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.resetpw;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * 重置密码结果
 *
 */
public final class PhoneUpdateQueryResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;
	private boolean mFinal;
	private PhoneUpdateQueryParams mRequest;
	private String mPhoneNumber;
	 
	protected PhoneUpdateQueryResult() {
    	super();
    }
    
    protected PhoneUpdateQueryResult(int returnCode, String msg) {
        super(returnCode, msg);
    }
    
    @Override
	public PhoneUpdateQueryResult clone() {
    	PhoneUpdateQueryResult newObj = (PhoneUpdateQueryResult)super.clone();
    	if (mRequest != null) {
    		// In the copy, mRequest is set to mRequest.clone() instead of keeping the reference
    		// super.clone() carried over.
    		newObj.mRequest = mRequest.clone();
		}
    	return newObj;
	}
    
    public PhoneUpdateQueryParams getRequest() {
    	// Returns a clone() rather than the stored params; null when no request was attached.
    	return mRequest == null ? null : mRequest.clone();
    }
    
    protected void setRequest(PhoneUpdateQueryParams request) {
    	this.mRequest = request;
    }
    
    /**
     * null when the reply code was not 0, since the parser sets the number only on success.
     */
    public String getPhoneNumber() {
		return mPhoneNumber;
	}

	protected void setPhoneNumber(String phoneNumber) {
		this.mPhoneNumber = phoneNumber;
	}

	public boolean isFinal() {
		return mFinal;
	}

	protected void setFinal(boolean isFinal) {
		this.mFinal = isFinal;
	}
}
